package model

/**
 * The kind of a document as its metadata names it; only these kinds are mapped to cards.
 */
enum class SanitisedType {
    MEDIA,
    RICHTEXT
}
