/*
 * Finds word-wise cursor targets in a fixed text, for moving left or right from an offset. One
 * WordIterator over the whole text serves both directions. Punctuation next to the offset is
 * treated as its own stop.
 */
package text.boundary

import java.text.BreakIterator
import java.util.Locale

class TextBoundaryFinder(
    locale: Locale,
    text: CharSequence
) {

    private val breakIterator = WordIterator(text, 0, text.length, locale)

    /**
     * If the boundary before offset follows punctuation, jumps to the punctuation start, otherwise
     * to the word start.
     */
    fun previousWordStart(offset: Int): Int {
        val boundary = breakIterator.previousBoundary(offset)
        val position = if (breakIterator.isAfterPunctuation(boundary)) {
            breakIterator.punctuationStart(offset)
        } else {
            breakIterator.wordStart(offset)
        }

        // BreakIterator.DONE is -1, so with no boundary the offset comes back unchanged rather
        // than as a negative position.
        return if (position != BreakIterator.DONE) {
            position
        } else {
            offset
        }
    }

    /**
     * Mirrors previousWordStart going forward, using the punctuation end or the word end after
     * offset.
     */
    fun nextWordEnd(offset: Int): Int {
        val boundary = breakIterator.nextBoundary(offset)
        val position = if (breakIterator.isBeforePunctuation(boundary)) {
            breakIterator.punctuationEnd(offset)
        } else {
            breakIterator.wordEnd(offset)
        }

        return if (position != BreakIterator.DONE) {
            position
        } else {
            offset
        }
    }

}
