// Helper, not a test: the program as started on a device (the real App, then NavigationActivity), its navigation
// host, and waits bounded on what the screen shows.
package host

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper

open class Program {
    val main: NavigationActivity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
    val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
    val nav: NavController get() = host.navController

    // The start's timers run (a first start's welcome closes after its two seconds).
    init { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) }

    fun fragment(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Runs the action as the code that owns it does, and waits for the screen it opens. */
    fun open(action: Int, args: android.os.Bundle? = null): Fragment {
        val before = fragment()
        nav.navigate(action, args)
        idle { fragment() !== before && fragment()?.view != null }
        return fragment()!!
    }

    /** The device's network: online (the active network reaches the internet) or offline. */
    fun network(online: Boolean) {
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Idles the main looper until [done] (30 s at most), letting work on other threads (network, database) come back. */
    fun idle(done: () -> Boolean = { true }): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        ShadowLooper.idleMainLooper()
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return true
    }

    companion object {
        /** The non-blank texts of the visible views under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
