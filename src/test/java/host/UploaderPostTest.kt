// Jobs: the uploader's post from the program's start: its albums (MediaFoldersFragment), an album's photos
// (MediaPickerFragment), the post's text and its upload (UploaderDescriptionFragment, on UploadFragment's shared view model).
package host

import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.cytario.tourmalet.R
import contentserver.ContentServer
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.devicePhotos
import testing.waitUntil

@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class UploaderPostTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    private fun Uploader.describe(text: String) {
        assertFalse(action().isEnabled)
        screen()!!.requireView().findViewById<EditText>(R.id.description_input).setText(text)
        assertTrue(waitUntil { action().isEnabled })
        action().performClick()
    }

    @Test
    fun anAlbumsNewestPhotoIsPostedWithItsTextAndItsUploadQueued() {
        devicePhotos("DCIM/Camera", "a.jpg", "col.jpg")
        devicePhotos("Pictures/Trips", "c.jpg")
        val uploader = Uploader.open()
        assertTrue(waitUntil { uploader.texts().containsAll(listOf("Camera", "Trips")) })

        uploader.pickAndConfirm("Camera", 2, 0)
        assertEquals(0, uploader.nav.previousBackStackEntry!!.arguments!!.getInt("folderIndex"))
        // Newest first: the first tile is the last photo taken.
        assertEquals(listOf("col.jpg"), uploader.screen()!!.viewModel.getUploadForm().selectedMedia.map { it.name })
        uploader.network(online = true)
        uploader.describe("Up the col at dawn")

        // Posted, the uploader goes home: the feed.
        assertTrue(waitUntil { uploader.nav.currentDestination?.id == R.id.feedFragment })
        val found = URL("http://localhost:${ContentServer.port}/search?q=col%20at%20dawn&cat=post").readText()
        assertTrue(found, found.contains("Up the col at dawn") && found.contains("col.jpg"))
        // The photo's upload to storage is queued for the post.
        val queued = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED)).get()
        assertEquals(1, queued.size)
    }

    @Test
    fun anEleventhPhotoIsRefusedAndAnOfflinePostIsNotSent() {
        devicePhotos("DCIM/Camera", *Array(11) { "p$it.jpg" })
        val uploader = Uploader.open()
        uploader.pickAndConfirm("Camera", 11, *IntArray(11) { it })
        assertEquals("You can attach up to 10 items", ShadowToast.getTextOfLatestToast())
        assertEquals(10, uploader.screen()!!.viewModel.getUploadForm().selectedMedia.size)

        uploader.network(online = false)
        uploader.describe("Anyone riding on Sunday?")
        assertTrue(waitUntil { uploader.texts().contains("No internet connection") })
        assertTrue(uploader.at(R.id.uploaderDescriptionFragment))
    }
}
