// Job: accountfeature DeleteAccountFragment from the program's start — the menu's Legal row opens the legal section, whose erase-data row (a registered member's, when remote config enables it) navigates to legal_erase_data; the page's button opens remote config's deleteAccountUrl on the web, its arrow goes back.
package host

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.deleteaccount.ui.fragment.DeleteAccountFragment
import com.cytario.tourmalet.legalfeature.ui.fragments.LegalSectionFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.environment3.EnvironmentUrls
import host.SocialScreens.Companion.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.ComposeTree

@RunWith(DeviceRunner::class)
class LegalEraseDataTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    @Test
    fun theLegalSectionsEraseRowOpensTheDeleteAccountPage() {
        // Remote config as the app set it at start (the erase-data row on, its page on this machine), and a registered member (anna).
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        await { remoteConfig.getBoolean("isEraseMyAppDataEnabled").takeIf { it } }
        val deletePage = remoteConfig.getString("deleteAccountUrl")
        assertTrue(deletePage, deletePage.startsWith(EnvironmentUrls.LOCAL_SERVER))
        val screens = SocialScreens(rider = "uid-anna")
        screens.menuRow(R.string.labelLegal)

        val legal = screens.screen<LegalSectionFragment>()
        ComposeTree(legal.requireView()).click("DELETE")
        val erase = screens.screen<DeleteAccountFragment>()
        assertEquals(R.id.legal_erase_data, screens.nav.currentDestination?.id)
        val page = ComposeTree(erase.requireView())
        assertTrue(page.texts().toString(), screens.main.getString(R.string.deleteAccountBody) in page.texts())

        page.click("deleteAccountTag")
        assertEquals(deletePage, shadowOf(screens.main).nextStartedActivity.getStringExtra("OPEN_WEB_URL"))

        // The top bar's back arrow: the page's one clickable without a tag.
        page.nodes().first { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.TestTag) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
        assertEquals(R.id.legalSectionFragment, screens.nav.currentDestination?.id)
    }
}
