// Job: the legal section (LegalSectionFragment), from the menu's Legal row: its web rows hand NavigationActivity their
// remote-config address (ActivityWebLauncher), which it opens on the web; CCPA opens in the app; the arrow goes back.
package com.cytario.tourmalet.legalfeature.ui.fragments

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import app.environment3.EnvironmentUrls
import app.legal.ids.LegalIds
import app.legal2.LegalSection
import com.cytario.tourmalet.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.DeviceRunner
import host.SocialScreens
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
class LegalSectionFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    @Test
    fun eachWebRowOpensItsAddressAndCcpaOpensInTheApp() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        await { remoteConfig.getString("legalInformationURL").takeIf { it.isNotEmpty() } }
        // A guest: no erase-data row.
        val screens = SocialScreens()
        screens.menuRow(R.string.labelLegal)
        val legal = ComposeTree(screens.screen<LegalSectionFragment>().requireView())
        assertEquals(LegalSection.values().map { it.name } - "DELETE", legal.tags())

        mapOf(
            "INFORMATION" to "legalInformationURL", "TERMS" to "termsOfUseURL", "PRIVACY" to "privacyPolicyURL",
            "COOKIES" to "cookiePolicyURL", "COMMUNITY" to "communityGuidelinesURL",
        ).forEach { (row, key) ->
            legal.click(row)
            // The row hands the address to the main activity, which opens it.
            val handed = await { generateSequence { shadowOf(screens.main).nextStartedActivity }.firstOrNull { it.hasExtra("OPEN_WEB_URL") } }!!
            assertEquals(remoteConfig.getString(key), handed.getStringExtra("OPEN_WEB_URL"))
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screens.main, handed)
            val web = generateSequence { shadowOf(screens.main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals(remoteConfig.getString(key), web.dataString)
            assertTrue(web.dataString!!.startsWith(EnvironmentUrls.LOCAL_SERVER))
        }

        legal.click("CCPA")
        assertEquals(LegalIds.CCPA, screens.nav.currentDestination?.id)
        screens.nav.popBackStack()

        // The top bar's back arrow: the page's one clickable without a tag.
        ComposeTree(screens.screen<LegalSectionFragment>().requireView()).nodes().single { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.TestTag) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
        assertEquals(R.id.menuFragment, screens.nav.currentDestination?.id)
    }
}
