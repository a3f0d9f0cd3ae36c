// Helper, not a test: the uploader as the program opens it (a guest's sign-in for the "/upload" direction, as in
// UploaderEntryTest), on the real App with the device's photos; remote config's values for the uploader's screens.
package host

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.mentions.UploadFragment
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment
import com.cytario.tourmalet.navigation.utils.parseDestination
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configurations.RemoteConfigDefaults
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.UploaderHost.Companion.all
import testing.waitUntil

class Uploader private constructor() : Program() {
    fun screen(): UploadFragment? = fragment() as? UploadFragment
    fun at(destination: Int) = nav.currentDestination?.id == destination && screen()?.view != null
    fun list(): RecyclerView = all(screen()!!.requireView()).filterIsInstance<RecyclerView>().first()
    /** The uploader header's action button. */
    fun action(): Button = all(screen()!!.requireView()).filterIsInstance<Button>().first()
    /** Visible texts of the whole window, snackbars included. */
    fun texts(): List<String> = all(main.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    fun clickRow(text: String) {
        val row = (0 until list().childCount).map { list().getChildAt(it) }.first { row -> all(row).any { it is TextView && it.text.toString() == text } }
        all(row).first(View::hasOnClickListeners).performClick()
    }

    fun clickTile(index: Int) = all(list().getChildAt(index)).first(View::hasOnClickListeners).performClick()

    /** The album's photos, picked from its tiles in turn and confirmed: the post's description step. */
    fun pickAndConfirm(album: String, tiles: Int, vararg picked: Int) {
        assertTrue(waitUntil { texts().contains(album) })
        clickRow(album)
        assertTrue(waitUntil { at(R.id.mediaPickerFragment) && list().childCount == tiles })
        picked.forEach { clickTile(it); waitUntil { true } }
        assertTrue(waitUntil { action().isEnabled })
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

        /** Remote config's values for the uploader, set once App's own start of remote config has set its defaults. */
        fun serve(remoteConfig: Map<String, String>) {
            val config = FirebaseRemoteConfig.getInstance()
            assertTrue(waitUntil { config.getString("sonicServiceConfig").isNotEmpty() })
            val served = config.setDefaultsAsync(RemoteConfigDefaults.tourmaletDefaults + remoteConfig)
            assertTrue(waitUntil { served.isComplete })
        }

        /** One category, as the uploader's console serves them (title keys are string names). */
        val rideCategory = mapOf("upload_categories" to """[{"order":1,"title_key":"bike_vault_title","description_key":"share","channel":"c","category":"ride"}]""")
    }
}
