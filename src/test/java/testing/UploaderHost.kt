// Helper, not a test: a navigation host for the uploader screens that the program doesn't reach from its start
// (MediaPreviewFragment, CategoryPickerFragment, the bike steps), on the real App; the device's photos; remote config's categories.
package testing

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.epoxy2.ViewIds
import app.mentions.UploadFragment
import app.model.NavigationIds
import com.cytario.tourmalet.R
import com.cytario.tourmalet.uploader.ui.categories.CategoryPickerFragment
import com.cytario.tourmalet.uploader.ui.description.UploaderDescriptionFragment
import com.cytario.tourmalet.uploader.ui.media.MediaFoldersFragment
import com.cytario.tourmalet.uploader.ui.media.MediaPreviewFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Remote config's upload categories, as the console would serve them (title keys are string names). */
fun serveCategories(vararg categories: Triple<Int, String, String>) {
    val json = categories.joinToString(",", "[", "]") { (order, id, titleKey) ->
        """{"order":$order,"title_key":"$titleKey","description_key":"share","channel":"c","category":"$id"}"""
    }
    val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("upload_categories" to json, "daldeVoUploaderFields" to "[]"))
    waitUntil { task.isComplete }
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

/** The upload graph (R.id.upload_nav_graph, so the screens share its view model) with the uploader's actions. */
class UploaderHost : AppCompatActivity() {
    class Start : Fragment()
    class Stop : Fragment()

    lateinit var nav: NavController
    val ids = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply { id = R.id.upload_nav_graph }
        fun destination(name: String, cls: Class<*>, id: Int = View.generateViewId(), action: Int? = null) {
            graph.addDestination(FragmentNavigator.Destination(fragments).apply { this.id = id; setClassName(cls.name) })
            if (action != null) graph.putAction(action, NavAction(id))
            ids[name] = id
        }
        destination("start", Start::class.java)
        graph.setStartDestination(ids.getValue("start"))
        destination("folders", MediaFoldersFragment::class.java)
        destination("picker", Class.forName("com.cytario.tourmalet.uploader.ui.media.MediaPickerFragment"), action = ViewIds.actionPickImage)
        destination("preview", MediaPreviewFragment::class.java)
        destination("categories", CategoryPickerFragment::class.java, action = ViewIds.actionPickCategory)
        destination("description", UploaderDescriptionFragment::class.java, action = R.id.action_global_post_action)
        destination("bikeStep", Stop::class.java, action = ViewIds.actionAlt)
        destination("fieldsStep", Stop::class.java, action = ViewIds.actionDaldevoFields)
        destination("cropper", Stop::class.java, action = ViewIds.actionShowCropperImage)
        destination("home", Stop::class.java, id = NavigationIds.home)
        nav.graph = graph
    }

    fun at(): String? = ids.entries.firstOrNull { it.value == nav.currentDestination?.id }?.key

    fun open(name: String, args: Bundle? = null) {
        nav.navigate(ids.getValue(name), args)
        waitUntil { screen()?.view != null }
    }

    fun screen(): UploadFragment? =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? UploadFragment

    fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById<T>(id)!!

    fun list(): RecyclerView = screen()!!.requireView().let { root -> all(root).filterIsInstance<RecyclerView>().first() }

    /** The header's action button (the uploader header's only Button). */
    fun action(): android.widget.Button = all(screen()!!.requireView()).filterIsInstance<android.widget.Button>().first()

    /** Visible texts of the whole window, snackbars included. */
    fun texts(): List<String> = all(window.decorView).filter { it is TextView && it.isShown }.mapNotNull { (it as TextView).text?.toString()?.takeIf(String::isNotBlank) }

    /** Clicks the list row showing [text]. */
    fun clickRow(text: String) {
        val row = (0 until list().childCount).map { list().getChildAt(it) }
            .first { row -> all(row).any { it is TextView && it.text.toString() == text } }
        all(row).first { it.hasOnClickListeners() }.performClick()
    }

    fun clickTile(index: Int) {
        all(list().getChildAt(index)).first { it.hasOnClickListeners() }.performClick()
    }

    companion object {
        fun all(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

        fun launch(): UploaderHost = Robolectric.buildActivity(UploaderHost::class.java).setup().get()
    }
}
