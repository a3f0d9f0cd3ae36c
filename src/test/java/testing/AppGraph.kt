// Helper, not a test (changed copy of src/test/java/testing/AppGraph.kt: adds AppGraph.passSeltevia for the sign-in and create-account tests)
package testing

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.auth.injection.Components
import app.auth.injection.FirebaseAuthModule
import app.config2.ConfigurationHolder
import app.di5.CoreComponent
import app.environment3.EnvironmentUrls
import app.authfeature.AuthFeature
import app.auth.mapper.ProfileMapper
import authconfig.AuthRemoteConfig
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import config.remote.RemoteConfigRefresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.firebase.FirebaseOptions
import app.di5.CoreComponentProvider
import app.uploaddata.UploadDataComponent
import app.uploaddata.UploadDataComponentProvider
import com.cytario.tourmalet.R
import com.cytario.teide.authentication.ui.web.SelteviaBridge
import core.CoreModule
import core.DaggerCoreComponent
import data.DataComponentHolder
import network.NetworkComponentHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import router.RouterDaggerCreator
import uploaddata.DaggerUploadDataComponent

/**
 * The application's component graphs, built as App.kt builds them (App itself is still kept out): the auth
 * graph, the core graph and the upload data graph that the screens' locators cast the application to.
 */
class ComponentsApp : Application(), AuthComponentProvider, CoreComponentProvider, UploadDataComponentProvider {
    private val auth by lazy {
        Components.builder()
            .authModule(ConfigurationHolder.getConfigurationComponent(this))
            .dataModule(DataComponentHolder.getDataComponent(this))
            .networkModule(getUploadDataComponent())
            .contextModule(FirebaseAuthModule(applicationContext))
            .routerModule(RouterDaggerCreator.create(this))
            .create()
    }
    private val core by lazy {
        DaggerCoreComponent.builder()
            .setNetworkComponent(NetworkComponentHolder.getNetworkComponent(this))
            .coreModule(CoreModule(this))
            .configurationsComponent(ConfigurationHolder.getConfigurationComponent(this))
            .create()
    }
    private val uploadData by lazy {
        DaggerUploadDataComponent.builder()
            .setComponent(ConfigurationHolder.getConfigurationComponent(this))
            .setContext(applicationContext)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // The default Firebase app, which firebase-common's init provider creates at process start in the app.
        // Firebase keeps its apps per process, across the tests of a run.
        if (FirebaseApp.getApps(this).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApiKey(FIREBASE_API_KEY)
            .setApplicationId(EnvironmentUrls.FIREBASE_APPLICATION_ID).setProjectId(EnvironmentUrls.FIREBASE_PROJECT_ID)
            .setStorageBucket(EnvironmentUrls.STORAGE_BUCKET).build())
        // The Facebook SDK, which facebook-core's init provider starts from the manifest's app id in the app.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
            FacebookSdk.setClientToken("test-client-token")
            @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(this)
        }
        // As App.onCreate: the auth feature follows the user (the user id flows wait for it), and the
        // remote config gets its defaults in the background.
        val configuration = ConfigurationHolder.getConfigurationComponent(this)
        AuthFeature.init(getAuthComponent(), AuthRemoteConfig(configuration.getImages()), ProfileMapper("2.2376.0 (265233)-release"))
        remoteConfig = GlobalScope.launch(Dispatchers.Default) {
            RemoteConfigRefresher(configuration.getAnalytics(), configuration.getImages()).fetchConfig()
        }
    }

    /** App's remote config start (defaults, then a fetch that fails offline). */
    lateinit var remoteConfig: Job

    private companion object {
        /** A key of the form Firebase Installations accepts (google-services gives the app its real one). */
        const val FIREBASE_API_KEY = "AIzaLocalPlaceholderKeyForTests00000000"
    }

    override fun getAuthComponent(): AuthComponent = auth
    override val coreComponent: CoreComponent get() = core
    override fun getUploadDataComponent(): UploadDataComponent = uploadData
}

/** The app's navigation graph (res/xml/nav_graph) in a NavHostFragment, entered from a blank screen. */
class AppGraph {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // The nav host's own container, as the app's layout gives it (a NavHostFragment takes its
            // container's id, and a snackbar looks for android.R.id.content to show in).
            setContentView(FrameLayout(this).apply { id = NAV_HOST })
        }
    }

    val host: Host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val navHost = NavHostFragment()
    val nav: NavController
    val start = View.generateViewId()

    init {
        // An online device: the active network reaches the internet.
        val connectivity = host.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        host.supportFragmentManager.beginTransaction().add(NAV_HOST, navHost)
            .setPrimaryNavigationFragment(navHost).commitNow()
        nav = navHost.navController
        val graph = nav.navInflater.inflate(R.xml.nav_graph)
        graph.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = start; setClassName(Fragment::class.java.name) })
        graph.setStartDestination(start)
        nav.graph = graph
    }

    /** Runs the action as the screen that owns it does, and returns the fragment it opened. */
    fun open(action: Int, args: Bundle? = null): Fragment {
        nav.navigate(action, args)
        idle()
        return screen()
    }

    fun screen(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

    /** Answers the Seltevia challenge that email sign-in and registration open, as its page does: with a token, on its own thread. */
    fun passSeltevia() {
        idle { nav.currentDestination?.id == R.id.selteviaFragment }
        val bridge = shadowOf(screen().requireView().findViewById<WebView>(R.id.webView)).getJavascriptInterface("android") as SelteviaBridge
        Thread { bridge.returnToken("challenge-token") }.apply { start(); join() }
        idle()
    }

    /** Idles the main looper until [done], letting work on other threads (network, database) come back. */
    fun idle(done: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 30_000
        ShadowLooper.idleMainLooper()
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    companion object {
        private val NAV_HOST = View.generateViewId()

        /** The non-blank texts of the visible views under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
