/*
 * Pairs each caption kind with the string value it carries.
 */
package app.collection

enum class CaptionType(val value: String) {
    SUBTITLES("subtitles"),
    CLOSED_CAPTIONS("captions"),
}
