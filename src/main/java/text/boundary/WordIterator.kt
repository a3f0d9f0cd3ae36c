package text.boundary

import java.text.BreakIterator
import java.util.Locale

/**
 * Word and punctuation boundaries of [text] between [start] and [end], for [TextBoundaryFinder].
 * Each lookup answers BreakIterator.DONE when no boundary lies in that direction.
 */
class WordIterator(
    private val text: CharSequence,
    private val start: Int,
    private val end: Int,
    locale: Locale
) {
    private val iterator = BreakIterator.getWordInstance(locale).also { it.setText(text.toString()) }

    fun previousBoundary(offset: Int): Int = if (offset <= start) BreakIterator.DONE else iterator.preceding(offset)

    fun nextBoundary(offset: Int): Int = if (offset >= end) BreakIterator.DONE else iterator.following(offset)

    fun isAfterPunctuation(offset: Int): Boolean = offset in (start + 1)..end && isPunctuation(text[offset - 1])

    fun isBeforePunctuation(offset: Int): Boolean = offset in start until end && isPunctuation(text[offset])

    /** Walks back over boundaries to where the punctuation run around [offset] begins. */
    fun punctuationStart(offset: Int): Int {
        var position = offset
        while (position != BreakIterator.DONE && !(isBeforePunctuation(position) && !isAfterPunctuation(position))) {
            position = previousBoundary(position)
        }
        return position
    }

    /** Walks forward over boundaries to where the punctuation run around [offset] ends. */
    fun punctuationEnd(offset: Int): Int {
        var position = offset
        while (position != BreakIterator.DONE && !(isAfterPunctuation(position) && !isBeforePunctuation(position))) {
            position = nextBoundary(position)
        }
        return position
    }

    /** Start of the word that [offset] is in or just after. */
    fun wordStart(offset: Int): Int = when {
        isOnLetterOrDigit(offset) -> if (iterator.isBoundary(offset)) offset else iterator.preceding(offset)
        isAfterLetterOrDigit(offset) -> iterator.preceding(offset)
        else -> BreakIterator.DONE
    }

    /** End of the word that [offset] is in or just before. */
    fun wordEnd(offset: Int): Int = when {
        isAfterLetterOrDigit(offset) -> if (iterator.isBoundary(offset)) offset else iterator.following(offset)
        isOnLetterOrDigit(offset) -> iterator.following(offset)
        else -> BreakIterator.DONE
    }

    private fun isOnLetterOrDigit(offset: Int): Boolean = offset in start until end && Character.isLetterOrDigit(text[offset])

    private fun isAfterLetterOrDigit(offset: Int): Boolean = offset in (start + 1)..end && Character.isLetterOrDigit(text[offset - 1])

    private fun isPunctuation(char: Char): Boolean = when (Character.getType(char).toByte()) {
        Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.END_PUNCTUATION,
        Character.FINAL_QUOTE_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION, Character.OTHER_PUNCTUATION,
        Character.START_PUNCTUATION -> true
        else -> false
    }
}
