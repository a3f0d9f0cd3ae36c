/*
 * Runs updatePost for a seeded document and for an absent id on an IO coroutine, pumping the main
 * looper on the test thread until both flows have ended, then checks each flow's results and the
 * stored text.
 */
package postupload

import com.google.firebase.firestore.FirebaseFirestore
import host.DeviceRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** A post's edit written to its stored document (updatePost): the flow gives the write's result, then ends. */
@RunWith(DeviceRunner::class)
class PostsDataSourceImplTest {

    @Test
    fun anEditGivesItsResultAndTheFlowEnds() {
        val posts = FirebaseFirestore.forProject("posts-data-source-test").collection("posts")
        posts.document("post-e1").set(mapOf("text" to "Morning climb")).result
        val source = PostsDataSourceImpl(posts)
        @Suppress("OPT_IN_USAGE")
        val results = GlobalScope.async(Dispatchers.IO) {
            // runCatching turns a thrown flow into a failed Result instead of ending the async;
            // the expected results are one true for post-e1 and one false for the absent
            // post-none.
            listOf("post-e1", "post-none").map { id -> runCatching { source.updatePost(id, mapOf("text" to "Evening climb")).toList().map { it.isSuccess } } }
        }
        // This makes up to 200 rounds of 20 ms; getCompleted below throws if the work is still
        // running by then.
        repeat(200) { if (!results.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

        assertEquals(listOf(Result.success(listOf(true)), Result.success(listOf(false))), results.getCompleted())
        assertEquals("Evening climb", posts.document("post-e1").get().result.get("text"))
    }
}
