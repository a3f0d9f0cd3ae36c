// Job: the profile's password check dialog (app.ui.profile.verification.PasswordVerificationFragment).
package com.cytario.tourmalet.app.ui.profile.verification

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.AppGraph

/** Proceed hands the typed password to the callback and closes; cancel closes without it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordVerificationFragmentTest {

    @Test
    fun proceedHandsOverWhatWasTypedAndCancelHandsOverNothing() {
        val host = Robolectric.buildActivity(AppGraph.Host::class.java).setup().get()
        val passwords = mutableListOf<String>()
        fun show(): PasswordVerificationFragment = PasswordVerificationFragment { passwords += it }.also {
            it.show(host.supportFragmentManager, "verify")
            ShadowLooper.idleMainLooper()
        }

        show().binding.run { passwordField.setText("climb-2024"); proceedButton.performClick() }
        ShadowLooper.idleMainLooper()
        show().binding.run { passwordField.setText("typed"); cancelButton.performClick() }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("climb-2024"), passwords)
        assertNull(host.supportFragmentManager.findFragmentByTag("verify"))
    }
}
