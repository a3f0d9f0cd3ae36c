// Job: a quiz, poll or competition post (socialfeature QuizModelGroup, PollModelGroup, CompetitionModel: its question's title,
// a row for each answer, after a vote their shares and the answer's detail), from the post's link (NavigationActivity's
// postID extra) as its card (SingleCardFragment) shows it.
package host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment
import com.google.firebase.Timestamp
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.core
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuizPostTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /** A published post of [type] as the feed keeps it in Firestore, by Anna, asking [question] with [answers] (none voted yet). */
    private fun post(id: String, type: String, question: String, vararg answers: String) {
        val responses = ArrayList(answers.map { mapOf("count" to 2L, "text" to mapOf("en" to it)) })
        core.postsCollection.document(id).set(mapOf(
            "_id" to id, "type" to type, "status" to "approved", "language" to "en",
            "description" to mapOf("en" to "Know your climbs?"),
            "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna", "profileImg" to "", "tourmalet_user_type" to "user"),
            "questions" to arrayListOf(mapOf("en" to question)),
            "answers" to arrayListOf(mapOf("responseType" to "SINGLE", "correct" to listOf(0L), "responses" to responses, "answerDetail" to "Said the judges")),
            "question" to mapOf("en" to question),
            "answer" to mapOf("answerDetail" to "Said the judges",
                "responses" to answers.withIndex().associate { (i, text) -> "r$i" to mapOf("count" to 2L, "answer" to mapOf("en" to text)) }),
            "closingDate" to Timestamp(1_900_000_000, 0), "competitionTermsUrl" to "https://example.com/terms",
            "total_comments" to 0L, "created" to Timestamp(1_700_000_000, 0),
        )).result
    }

    /** The post's card as its link opens it for Ben, once its list shows [wanted]; its texts then, and a picture of it as target/[id].png. */
    private fun open(id: String, wanted: List<String>): Pair<SingleCardFragment, List<String>> {
        val card = SocialScreens(Intent().putExtra("postID", id), "uid-ben").screen<SingleCardFragment>()
        val texts = awaitTexts({ card.binding.list }) { it.containsAll(wanted) }
        screenshot(card.requireView(), File("target/$id.png"))
        return card to texts
    }

    private fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Quiz: the question and its answers show; a tap on one votes, and each answer's share and the answer's detail then show. */
    @Test
    fun aQuizPostShowsItsQuestionAndAnswersAndAVoteItsResultsAndDetail() {
        post("post-q1", "quiz", "How high is the Tourmalet?", "2115 m", "1850 m")
        val wanted = listOf("How high is the Tourmalet?", "2115 m", "1850 m")
        val (card, texts) = open("post-q1", wanted)
        assertTrue(texts.toString(), texts.containsAll(wanted))
        SocialScreens.tap(card.binding.list, "1850 m")
        // Each answer with its share beside it; the shares count up to their values (about a second).
        val results = listOf("2115 m", "40%", "1850 m", "60%")
        val voted = awaitTexts({ card.binding.list }) { shown -> Collections.indexOfSubList(shown, results) >= 0 && shown.any { "Said the judges" in it } }
        screenshot(card.requireView(), File("target/post-q1-voted.png"))
        assertTrue(voted.toString(), Collections.indexOfSubList(voted, results) >= 0 && voted.any { "Said the judges" in it })
    }

    /** Poll: the same, with the shares' bars. */
    @Test
    fun aPollPostShowsItsQuestionAndAnswersAndAVoteItsResultsAndDetail() {
        post("post-p1", "poll", "Which climb next?", "Galibier", "Ventoux")
        val wanted = listOf("Which climb next?", "Galibier", "Ventoux")
        val (card, texts) = open("post-p1", wanted)
        assertTrue(texts.toString(), texts.containsAll(wanted))
        SocialScreens.tap(card.binding.list, "Ventoux")
        val results = listOf("Galibier", "40%", "Ventoux", "60%")
        val voted = awaitTexts({ card.binding.list }) { shown -> Collections.indexOfSubList(shown, results) >= 0 && shown.any { "Said the judges" in it } }
        screenshot(card.requireView(), File("target/post-p1-voted.png"))
        assertTrue(voted.toString(), Collections.indexOfSubList(voted, results) >= 0 && voted.any { "Said the judges" in it })
    }

    /** Competition: its question and answers show (its title row is the quiz's). */
    @Test
    fun aCompetitionPostShowsItsQuestionAndAnswers() {
        post("post-k1", "competition", "Who wins the stage?", "Anna", "Carla")
        val wanted = listOf("Who wins the stage?", "Anna", "Carla")
        val (_, texts) = open("post-k1", wanted)
        assertTrue(texts.toString(), texts.containsAll(wanted))
    }
}
