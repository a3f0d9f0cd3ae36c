/*
 * Names the two editable text fields of an upload.
 */
package ui2

enum class UploadField {
    TITLE,
    DESCRIPTION
}
