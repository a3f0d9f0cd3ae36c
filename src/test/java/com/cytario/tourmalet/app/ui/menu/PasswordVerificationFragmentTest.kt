// Job: the password dialogs (the menu's PasswordVerificationFragment and the profile's) when the activity that shows them
// is recreated, as on rotation: its fragment manager rebuilds the dialogs it had.
package com.cytario.tourmalet.app.ui.menu

import androidx.fragment.app.FragmentActivity
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import com.cytario.tourmalet.app.ui.profile.verification.PasswordVerificationFragment as ProfilePasswordVerificationFragment

@RunWith(DeviceRunner::class)
class PasswordVerificationFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /** Both shown, the activity recreated: they are rebuilt without a crash, and the copies, whose callers are gone, go. */
    @Test
    fun theActivityIsRecreatedWithTheDialogsShownAndTheRebuiltCopiesGo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        PasswordVerificationFragment {}.show(activity.get().supportFragmentManager, "menu")
        ProfilePasswordVerificationFragment {}.show(activity.get().supportFragmentManager, "profile")
        ShadowLooper.idleMainLooper()

        activity.recreate()
        ShadowLooper.idleMainLooper()

        assertNull(activity.get().supportFragmentManager.findFragmentByTag("menu"))
        assertNull(activity.get().supportFragmentManager.findFragmentByTag("profile"))
    }
}
