// Job: the CCPA section (CCPASectionFragment), from the legal section's CCPA row: its labels, the preferences label opening
// the consent preference centre (also on the screen as a host that restores its fragments rebuilds it, as on rotation), the
// privacy policy label opening remote config's address on the web.
package com.cytario.tourmalet.legalfeature.ui.fragments

import android.content.Intent
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.ComposeTree

@RunWith(DeviceRunner::class)
class CCPASectionFragmentTest {

    /**
     * One content server serves every test of the class.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    @Test
    fun thePreferencesLabelOpensTheConsentCentreAndThePolicyLabelItsAddress() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Waits for remote config to give a non-empty policy address; otherwise the later
        // comparison with the started intent would check an empty address.
        await { remoteConfig.getString("ccpaPrivacyPolicyURL").takeIf { it.isNotEmpty() } }
        val screens = SocialScreens()
        screens.menuRow(R.string.labelLegal)
        // The legal section is a Compose page, so its CCPA row is clicked through the semantics
        // tree by its "CCPA" tag.
        ComposeTree(screens.screen<LegalSectionFragment>().requireView()).click("CCPA")
        val ccpa = screens.screen<CCPASectionFragment>()
        val list = ccpa.requireView().findViewById<RecyclerView>(legalresources.R.id.recyclerView)
        // Rows are read from the list's laid-out children, waiting until there is at least one;
        // each child's label text is compared in order with the whole label array.
        val rows = await { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(app.epoxy.R.id.label) }.takeIf { it.isNotEmpty() } }!!
        assertEquals(ccpa.resources.getStringArray(legalresources.R.array.ccpa_labels).toList(), rows.map { it.text.toString() })

        // The preferences label opens the consent centre as a dialog, found as the latest dialog.
        rows.single { it.text == ccpa.getString(legalresources.R.string.ccpa_label_preferences) }.performClick()
        await { true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Dismissed so it is not left showing over the next step.
        ShadowDialog.getLatestDialog().dismiss()

        rows.single { it.text == ccpa.getString(legalresources.R.string.ccpa_label_privacy_policy) }.performClick()
        // The policy label starts an ACTION_VIEW intent whose data is remote config's address.
        val web = shadowOf(screens.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(remoteConfig.getString("ccpaPrivacyPolicyURL"), web.dataString)
        // The toolbar's back arrow.
        SocialScreens.all(ccpa.requireView().findViewById<Toolbar>(legalresources.R.id.toolbar)).filterIsInstance<ImageButton>().single().performClick()
        assertEquals(R.id.legalSectionFragment, screens.nav.currentDestination?.id)
    }

    /** Hosted by an activity that restores its fragments: the label tapped, the activity recreated (as on rotation), tapped again. */
    @Test
    fun theRebuiltScreensPreferencesLabelOpensTheConsentCentre() {
        // A plain AppCompatActivity, not the app's own screens, hosts the fragment under the tag
        // "ccpa"; commitNow adds it at once so it can be found by tag.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, CCPASectionFragment(), "ccpa").commitNow()
        // Two rounds: the first taps the fragment added above, the second the one the fragment
        // manager rebuilt after recreate, so the lookup by tag is repeated each round.
        repeat(2) {
            // Runs the main looper's pending work so the fragment's view is in place before the
            // tap.
            ShadowLooper.idleMainLooper()
            val ccpa = activity.get().supportFragmentManager.findFragmentByTag("ccpa")!!
            SocialScreens.tap(ccpa.requireView(), ccpa.getString(legalresources.R.string.ccpa_label_preferences))
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // Dismissing means the second round's showing dialog can only be one opened by the
            // rebuilt fragment's tap.
            ShadowDialog.getLatestDialog().dismiss()
            activity.recreate()
        }
    }
}
