/*
 * Runs a raw quiz map of two questions through FeedContentMapper.createContent, with English as
 * the language, an empty TransformerLookup and an empty list. Each question has an answer entry at
 * the same index. The test then checks that questionData keeps each question's response texts and
 * total apart.
 */
package app.feed.content

import app.card.Content
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test
import transform.TransformerLookup

/** A quiz document of two questions (competitions share its layout), as the feed reads it: each question keeps its own answers and total. */
class FeedContentMapperTest {

    /**
     * Each pair becomes one response with its count and an English-only text map. Every answer is
     * single-choice, with index 0 marked correct.
     */
    private fun answer(vararg responses: Pair<String, Long>) = mapOf("responseType" to "SINGLE", "correct" to listOf(0L),
        "responses" to ArrayList(responses.map { (text, count) -> mapOf("count" to count, "text" to mapOf("en" to text)) }))

    private fun content(type: String): Content = FeedContentMapper.createContent(type, mapOf(
        "language" to "en", "description" to mapOf("en" to "Know your climbs?"),
        "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna", "profileImg" to ""),
        "questions" to arrayListOf(mapOf("en" to "How high is the Tourmalet?"), mapOf("en" to "Where is the Stelvio?")),
        "answers" to arrayListOf(answer("2115 m" to 3L, "1850 m" to 1L), answer("Italy" to 5L, "Spain" to 2L)),
        "closingDate" to Timestamp(1_900_000_000, 0), "competitionTermsUrl" to "https://example.com/terms",
    ), "en", TransformerLookup(emptyMap()), emptyList())

    @Test
    fun eachQuizQuestionHasItsOwnAnswersAndTotal() {
        val questions = content("quiz").questionData
        assertEquals(listOf(listOf("2115 m", "1850 m"), listOf("Italy", "Spain")), questions.map { q -> q.responses.map { it.text } })
        // Each total is the sum of that question's counts, 3 + 1 = 4 and 5 + 2 = 7, so neither
        // total includes the other question's responses.
        assertEquals(listOf(4L, 7L), questions.map { it.totalCount })
    }
}
