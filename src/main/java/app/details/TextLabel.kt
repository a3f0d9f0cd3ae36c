package app.details

/**
 * A label that a text view shows; the text may be absent.
 */
class TextLabel(val text: String?)
