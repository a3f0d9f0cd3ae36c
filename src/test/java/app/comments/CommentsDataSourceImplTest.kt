/*
 * Seeds three like votes under one comment, two by one user and one by another. It records each
 * snapshot of the votes collection while deleteComment runs for the first user. The expected
 * snapshot list shows both of that user's votes vanishing in a single write, with the other user's
 * vote left in place.
 */
package app.comments

import app.comments.model.CommentParams
import com.google.firebase.firestore.FirebaseFirestore
import host.DeviceRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** Taking back a rider's likes of a comment (deleteComment, as RemoveLikeCommentUseCase calls it) in one transaction. */
@RunWith(DeviceRunner::class)
class CommentsDataSourceImplTest {

    @Test
    fun aRidersVotesOnACommentGoTogetherAndOthersStay() {
        val firestore = FirebaseFirestore.forProject("comments-data-source-test")
        val votes = firestore.collection("posts").document("post-v1").collection("comments").document("c-1").collection("votes")
        listOf("v-1" to "uid-anna", "v-2" to "uid-anna", "v-3" to "uid-ben").forEach { (id, user) ->
            votes.document(id).set(mapOf("_id" to id, "type" to "like", "user" to mapOf("firebaseID" to user))).result
        }
        // What a listener on the comment's votes (observeVotes) is told, write by write.
        val seen = mutableListOf<List<String>>()
        // Ids are sorted so the comparison does not depend on snapshot order; deleting the votes
        // one at a time would add an intermediate snapshot such as [v-2, v-3].
        val registration = votes.addSnapshotListener { value, _ -> seen.add(value!!.documents.map { it.id }.sorted()) }
        ShadowLooper.idleMainLooper()

        val source = CommentsDataSourceImpl(firestore, firestore.collection("posts"))
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { source.deleteComment(CommentParams("post-v1", "c-1"), "uid-anna").first() }
        // Polls up to 200 times, 20 ms apart (about four seconds), pumping the main looper each
        // round so callbacks posted there can run while the IO coroutine waits on them.
        repeat(200) { if (!result.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        ShadowLooper.idleMainLooper()
        // Removing the listener before the assertions stops later snapshots from being added to
        // the recorded list.
        registration.remove()

        assertTrue(result.getCompleted().isSuccess)
        assertEquals(listOf(listOf("v-1", "v-2", "v-3"), listOf("v-3")), seen)
    }
}
