// Job: watchfeature DalnoLorFragment and its DalnoLorPageFragment pages from the program's start — the race directory card's link (DalnoLorView -> app.deeplink.navigate) in nav_graph's race_directory_graph;
// its race-type tabs are remote config's gallery filter tabs in their order, less "shows" and "news" (DalnoLorViewModel).
package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.navigate
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.watchfeature.ui.dalnolor.DalnoLorFragment
import com.google.android.material.tabs.TabLayout
import dalnolor.DalnoLorPageFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(DeviceRunner::class)
class RaceDirectoryLinkTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun raceDirectoryLinkOpensTheDirectoryWithItsPages() {
        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navigate(host.requireView(), "https://content.app.example/dalnoLor")

        var screen: DalnoLorFragment? = null
        var pages = emptyList<DalnoLorPageFragment>()
        for (step in 0 until 100) {
            ShadowLooper.idleMainLooper()
            screen = host.childFragmentManager.primaryNavigationFragment as? DalnoLorFragment
            pages = screen?.childFragmentManager?.fragments.orEmpty().filterIsInstance<DalnoLorPageFragment>()
            if (pages.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertTrue("shown: ${host.childFragmentManager.primaryNavigationFragment}", screen != null)
        val seen = texts(screen!!.requireView())
        assertTrue(seen.toString(), "Previous" in seen && "Upcoming" in seen)
        // The pages share the directory's filter view model through the race directory graph.
        assertTrue(pages.isNotEmpty() && pages.all { it.view != null })
        val types = screen.requireView().findViewById<TabLayout>(com.cytario.tourmalet.watchfeature.R.id.raceTypeTab)
        assertEquals(listOf("Road", "MTB"), (0 until types.tabCount).map { types.getTabAt(it)!!.text.toString() })
    }
}
