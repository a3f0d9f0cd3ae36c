/*
 * Four upload kinds, each with a Long value; the companion object is empty.
 */
package app.upload4

enum class UploadType(val value: Long) {
    FORM_UPLOAD(1),
    BACKGROUND_UPLOAD(2),
    FEEDBACK(3),
    REPORT(4);

    companion object
}
