// Job: app.ui.singletons MediaListScreen (the uploader's list of picked media, shown by uploaderv3 MediaListFragment).
package app.ui.singletons

import analytics.AnalyticsComponentFactory
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import app.config2.ConfigurationHolder
import com.cytario.tourmalet.uploaderv3.ui.MediaListFragment
import data.DataComponentHolder
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.RouterDaggerCreator
import spotlight.SpotlightSessionComponentHolder
import testing.ComposeTree
import testing.FeedTestApp
import testing.ScreenHost
import uploader.di.UploaderComponentProvider
import uploader.ui.injection.FragmentInjector
import uploadercontainer.DefaultUploaderComponentContainer

@RunWith(RobolectricTestRunner::class)
@Config(application = MediaListScreenTest.App::class)
class MediaListScreenTest {

    /** The feed host plus the uploader's fragment injector, built as App.createFragmentInjector builds it. */
    class App : FeedTestApp(), UploaderComponentProvider {
        private val container by lazy {
            DefaultUploaderComponentContainer(
                this, coreComponent, getAuthComponent(), SpotlightSessionComponentHolder.getSpotlightSessionComponent(this),
                ConfigurationHolder.getConfigurationComponent(this), AnalyticsComponentFactory().create(this),
                DataComponentHolder.getDataComponent(this), getUploadDataComponent(), RouterDaggerCreator.create(this),
            )
        }
        val uploadComponent by lazy { container.createUploadComponent() }

        override fun createFragmentInjector(): FragmentInjector =
            container.createFragmentComponent(uploadComponent).fragmentInjectorBuilder().build()
    }

    /** The device's media store: each picked item has a size and an image type. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf(1000L)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun pickedMediaAreListedAboveTheAddButtonAndRemovingOneDropsItsRow() {
        val app = RuntimeEnvironment.getApplication() as App
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        val store = app.uploadComponent.uploadMediaStore()
        store.addMedia(listOf(Uri.parse("content://gallery/1"), Uri.parse("content://gallery/2")), app)

        val screen = ScreenHost.open(MediaListFragment::class.java)
        val tree = ComposeTree(screen.requireView())
        // Each picked item with its remove control, then the add button, under the top bar's back button.
        assertEquals(2, tree.tags().count { it == "remove_media_tag" })
        assertTrue(tree.texts().containsAll(listOf("Select", "Back")))

        tree.click("remove_media_tag")
        assertEquals(1, tree.tags().count { it == "remove_media_tag" })
        assertEquals(listOf("content://gallery/2"), store.mediaFlow.value.map { it.url })

        tree.clickText("Back")
        ScreenHost.idle()
        assertFalse(screen.isAdded)
    }

    private fun picked(vararg ids: Int) = Intent().apply {
        val uris = ids.map { Uri.parse("content://gallery/$it") }
        clipData = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
    }

    @Test
    fun theAddButtonOpensThePickerWhosePicksAreValidatedAgainstTheItemLimit() {
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        val screen = ScreenHost.open(MediaListFragment::class.java)
        val tree = ComposeTree(screen.requireView())
        val activity = shadowOf(screen.requireActivity())

        tree.clickText("Select")
        ScreenHost.idle()
        val picker = activity.nextStartedActivityForResult
        activity.receiveResult(picker.intent, Activity.RESULT_OK, picked(1, 2, 3))
        ScreenHost.idle()
        assertEquals(3, tree.tags().count { it == "remove_media_tag" })

        // Eight more would make eleven, past the limit of ten: none is added and the rider is told.
        tree.clickText("Select")
        ScreenHost.idle()
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, picked(4, 5, 6, 7, 8, 9, 10, 11))
        ScreenHost.idle()
        assertEquals(3, tree.tags().count { it == "remove_media_tag" })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("You can select up to 10 items", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
