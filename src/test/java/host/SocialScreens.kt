// Helper, not a test: the steps that the social screens' tests share, from the program's start (App, then its launcher's NavigationActivity).
package host

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config2.ConfigurationHolder
import app.di5.CoreComponent
import app.di5.CoreComponentProvider
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.menu.MenuFragment
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ComposeTree
import java.time.Duration

/**
 * The main activity as the launcher (or a post's notification, by its extras) starts it for [rider] (a registered account's
 * uid), or for a guest whom the app signed in at an earlier start; and what its screens show.
 */
class SocialScreens(intent: Intent? = null, rider: String? = null) {
    init {
        // The signed-in user outlasts a test here, as on a device: a test whose user differs signs its own in.
        val user = auth.currentUser
        if (rider == null && user?.isAnonymous != true) {
            auth.signOut()
            auth.signInAnonymously().result
        } else if (rider != null && user?.uid != rider) {
            auth.signOut()
            auth.signInWithCustomToken("header.${Base64.encodeToString("{\"uid\":\"$rider\"}".toByteArray(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)}.signature").result
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    val main: NavigationActivity = Robolectric.buildActivity(NavigationActivity::class.java,
        intent?.setClassName(RuntimeEnvironment.getApplication(), NavigationActivity::class.java.name)).setup().get()
    val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
    val nav: NavController get() = host.navController

    init {
        // The start's timers run (the first start's welcome closes).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The screen shown, or the sheet of type [T] shown over it, once it is there (about 10 s at most). */
    inline fun <reified T : Fragment> screen(): T = await {
        host.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null }
    } ?: error("not shown: ${T::class.java.simpleName}; shown: ${host.childFragmentManager.fragments}")

    /** The bottom menu's tab [id] tapped once it takes taps (the bar's items stay disabled until the rider's id is known). */
    fun tapTab(id: Int) = (await { main.findViewById<View>(id).takeIf { it.isEnabled } } ?: error("tab never enabled")).performClick()

    /** The menu, as the profile toolbar's navigation icon opens it, and the row showing [label] tapped. */
    fun menuRow(label: Int) {
        nav.navigate(R.id.toolbar_navigation_destination)
        val menu = screen<MenuFragment>()
        // A row below the screen's edge is scrolled to, as a user does (from the top again at the end: rows may come late).
        val list = all(menu.requireView()).filterIsInstance<RecyclerView>().first()
        await { all(menu.requireView()).firstOrNull { it is TextView && it.text.toString() == menu.getString(label) }
            ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) } }
        tap(menu.requireView(), menu.getString(label))
    }

    companion object {
        val app get() = RuntimeEnvironment.getApplication()
        val core: CoreComponent get() = (app as CoreComponentProvider).coreComponent
        val auth: FirebaseAuth get() = FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))

        /** Lets the app's background work land until [found] gives a value (about 10 s at most). */
        fun <T> await(found: () -> T?): T? {
            repeat(200) {
                ComposeTree.idle()
                // The main looper's clock goes on as the time waited does (the first start's welcome closes by its timer).
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                found()?.let { return it }
                Thread.sleep(50)
            }
            return null
        }

        /** Waits until the texts under [view] satisfy [wanted] (about 10 s at most), and gives them. */
        fun awaitTexts(view: () -> View, wanted: (List<String>) -> Boolean): List<String> =
            await { texts(view()).takeIf(wanted) } ?: texts(view())

        fun all(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

        /** The non-blank texts of the visible views under [view], in layout order. */
        fun texts(view: View?): List<String> = when {
            view == null || view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Pulls the shown list under [root] down (the refresh gesture's listener), and gives the list. */
        fun pullToRefresh(root: View): RecyclerView {
            val pull = all(root).filterIsInstance<SwipeRefreshLayout>().first { it.isShown }
            pull.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            return all(pull).filterIsInstance<RecyclerView>().first()
        }

        /** Taps the view showing [text] under [root] (its nearest ancestor that takes taps). */
        fun tap(root: View, text: String) {
            var row: View? = all(root).firstOrNull { it is TextView && it.text.toString() == text }
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            (row ?: error("no tappable '$text' in ${texts(root)}")).performClick()
        }
    }
}
