package text

/** A region of a text: [start] inclusive, [end] exclusive. */
data class TextRegion(val start: Int, val end: Int)
