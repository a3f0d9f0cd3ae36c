// Job: host for the social feed screens (a navigation destination in an AppCompat activity, as the app's actions open them).
package testing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An activity holding a navigation host whose graph has a blank start and the screen under test. */
class ScreenHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T : Fragment> open(screen: Class<T>, args: Bundle = Bundle(), sheet: Boolean = false): T {
            val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
            val navHost = NavHostFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
                .setPrimaryNavigationFragment(navHost).commitNow()
            val nav = navHost.navController
            val provider = nav.navigatorProvider
            val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply { id = View.generateViewId() }
            val start = FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator::class.java))
                .apply { id = View.generateViewId(); setClassName(Fragment::class.java.name) }
            val target = if (sheet) DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator::class.java))
                .apply { id = View.generateViewId(); setClassName(screen.name) }
            else FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator::class.java))
                .apply { id = View.generateViewId(); setClassName(screen.name) }
            graph.addDestination(start)
            graph.addDestination(target)
            graph.setStartDestination(start.id)
            nav.graph = graph
            nav.navigate(target.id, args)
            idle()
            return navHost.childFragmentManager.fragments.first { screen.isInstance(it) } as T
        }

        fun idle() {
            ComposeTree.idle()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }

        /** The shown texts of a view tree (lists included), in layout order. */
        fun texts(view: View?): List<String> = when {
            view == null || view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Lets background work land until the screen shows what is wanted (or about 5 s pass); gives its texts. */
        fun await(view: () -> View?, wanted: (List<String>) -> Boolean): List<String> {
            repeat(100) {
                idle()
                val shown = texts(view())
                if (wanted(shown)) return shown
                Thread.sleep(50)
            }
            return texts(view())
        }
    }
}
