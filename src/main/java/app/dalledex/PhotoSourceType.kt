/*
 * Three photo source choices, with NONE as the default-style option.
 */
package app.dalledex

enum class PhotoSourceType {
    NONE,
    TAKE_PHOTO,
    LOAD_MEDIA
}
