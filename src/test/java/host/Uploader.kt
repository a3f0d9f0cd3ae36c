// Helper, not a test: the uploader as the program opens it (a guest's sign-in for the "/upload" direction, as in
// UploaderEntryTest), on the real App with the device's photos.
package host

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.mentions.UploadFragment
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment
import com.cytario.tourmalet.navigation.utils.parseDestination
import host.SocialScreens.Companion.all
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

class Uploader private constructor() : Program() {
    fun screen(): UploadFragment? = fragment() as? UploadFragment
    fun at(destination: Int) = nav.currentDestination?.id == destination && screen()?.view != null
    fun list(): RecyclerView = all(screen()!!.requireView()).filterIsInstance<RecyclerView>().first()
    /** The uploader header's action button. */
    fun action(): Button = all(screen()!!.requireView()).filterIsInstance<Button>().first()
    /** Visible texts of the whole window, snackbars included. */
    fun texts(): List<String> = all(main.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The list's row showing [text], once shown. */
    fun row(text: String): View? =
        (0 until list().childCount).map { list().getChildAt(it) }.firstOrNull { row -> all(row).any { it is TextView && it.text.toString() == text } }

    fun clickRow(text: String) = all(row(text)!!).first(View::hasOnClickListeners).performClick()

    fun clickTile(index: Int) = all(list().getChildAt(index)).first(View::hasOnClickListeners).performClick()

    /** The album's photos, picked from its tiles in turn and confirmed: the post's description step. */
    fun pickAndConfirm(album: String, tiles: Int, vararg picked: Int) {
        assertTrue(waitUntil { row(album) != null })
        clickRow(album)
        assertTrue(waitUntil { at(R.id.mediaPickerFragment) && list().childCount == tiles })
        picked.forEach { clickTile(it); waitUntil { true } }
        assertTrue(waitUntil { action().isEnabled })
        assertEquals("Next", action().text.toString())
        action().performClick()
        assertTrue(waitUntil { at(R.id.uploaderDescriptionFragment) })
    }

    companion object {
        /** Starts the program with storage access granted and opens the uploader's albums. */
        fun open(): Uploader {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
            val uploader = Uploader()
            uploader.nav.navigate(R.id.action_login, bundleOf("source" to "redirect_from_uploads", "destination" to "/upload"))
            assertTrue(waitUntil { uploader.fragment() is SignInFragment })
            (uploader.fragment() as SignInFragment).navigate("/upload".parseDestination())
            assertTrue(waitUntil { uploader.at(R.id.mediaFoldersFragment) })
            return uploader
        }

        /**
         * The device online, as WorkManager's network constraint asks: its network checked as reaching the internet
         * (validated); and, as on a device, the app's process named after its package (Robolectric leaves the name
         * unset, and WorkManager runs work only in the app's own process).
         */
        fun online() {
            val app = RuntimeEnvironment.getApplication()
            app.applicationInfo.processName = app.packageName
            // A process starts with no WorkManager: the one that an earlier test's app built (another process here) goes.
            listOf("sDelegatedInstance", "sDefaultInstance").forEach {
                androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
            }
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        /** Photos in a folder of the device's shared storage (e.g. "DCIM/Camera"), newest last. */
        fun devicePhotos(folder: String, vararg names: String): List<File> {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
            val dir = File(Environment.getExternalStorageDirectory(), folder).apply { mkdirs() }
            return names.mapIndexed { i, name ->
                File(dir, name).apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(1_000_000L + i * 1000) }
            }
        }

        /** Lets the main looper, Epoxy's background builds and the IO dispatcher run until [done] (5 s at most). */
        fun waitUntil(done: () -> Boolean): Boolean {
            repeat(250) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                if (done()) return true
                Thread.sleep(20)
            }
            return false
        }
    }
}
