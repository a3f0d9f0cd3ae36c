// Helper, not a test: the app's navigation graph in a blank host (ManageSubscriptionsFragmentTest).
package testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.cytario.tourmalet.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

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

    fun screen(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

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
