package app.lorem

import app.paging.PagedSource

/**
 * Generates lorem ipsum text where each item in the list is an equal number of words.
 */
class LoremText(private val wordCount: Int) : PagedSource<String> {
    /**
     * Always a single item holding all wordCount words; zero words gives an empty string.
     */
    override val items: Sequence<String>
        get() = sequenceOf(generate(wordCount))

    private fun generate(words: Int): String {
        var index = 0
        val size = LoremWords.words.size
        return generateSequence {
            // Index wraps with modulo, so word size+1 repeats the first word.
            LoremWords.words[index++ % size]
        }.take(words).joinToString(" ")
    }
}
