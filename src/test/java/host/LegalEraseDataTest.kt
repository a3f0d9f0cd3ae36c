// Job: accountfeature DeleteAccountFragment from the program's start — the menu's Legal row opens the legal section, whose erase-data row (a registered member's, when remote config enables it) navigates to legal_erase_data; the page's button opens remote config's deleteAccountUrl on the web, its arrow goes back.
package host

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config2.ConfigurationHolder
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.deleteaccount.ui.fragment.DeleteAccountFragment
import com.cytario.tourmalet.app.ui.menu.MenuFragment
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.legalfeature.ui.fragments.LegalSectionFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configurations.RemoteConfigDefaults
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.ComposeTree
import java.time.Duration

@RunWith(DeviceRunner::class)
class LegalEraseDataTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun <T> await(found: () -> T?): T? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun theLegalSectionsEraseRowOpensTheDeleteAccountPage() {
        val app = RuntimeEnvironment.getApplication()
        // A registered member (anna), and remote config as the app set it at start plus the erase-data switch and page.
        val firebaseApp = ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app)
        val payload = Base64.encodeToString("{\"uid\":\"uid-anna\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        FirebaseAuth.getInstance(firebaseApp).signInWithCustomToken("header.$payload.signature").result
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        await { remoteConfig.getLong("searchRecentAndTrendingCount").takeIf { it == 5L } }
        val deletePage = "https://example.com/account/delete"
        remoteConfig.setDefaultsAsync(RemoteConfigDefaults.tourmaletDefaults + mapOf("isEraseMyAppDataEnabled" to true, "deleteAccountUrl" to deletePage))
        await { remoteConfig.getBoolean("isEraseMyAppDataEnabled").takeIf { it } }

        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        fun <F : Fragment> shown(type: Class<F>): F? = await { type.cast(host.childFragmentManager.primaryNavigationFragment.takeIf { type.isInstance(it) }) }
        host.navController.navigate(R.id.toolbar_navigation_destination)
        val menu = shown(MenuFragment::class.java)!!
        var row: View? = await { find(menu.requireView(), main.getString(R.string.labelLegal)) }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()

        val legal = shown(LegalSectionFragment::class.java)!!
        ComposeTree(legal.requireView()).click("DELETE")
        val erase = shown(DeleteAccountFragment::class.java)
        assertTrue("shown: ${host.childFragmentManager.primaryNavigationFragment}", erase != null)
        assertEquals(R.id.legal_erase_data, host.navController.currentDestination?.id)
        val page = ComposeTree(erase!!.requireView())
        assertTrue(page.texts().toString(), main.getString(R.string.deleteAccountBody) in page.texts())

        page.click("deleteAccountTag")
        assertEquals(deletePage, shadowOf(main).nextStartedActivity.getStringExtra("OPEN_WEB_URL"))

        // The top bar's back arrow: the page's one clickable without a tag.
        page.nodes().first { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.TestTag) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
        assertEquals(R.id.legalSectionFragment, host.navController.currentDestination?.id)
    }
}
