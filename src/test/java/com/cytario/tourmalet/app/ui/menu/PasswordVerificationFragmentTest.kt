package com.cytario.tourmalet.app.ui.menu

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding2.PasswordVerificationFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The menu's password check, shown as MenuFragment (kept out) shows it: on its fragment manager with a reauthenticate callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordVerificationFragmentTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun proceedHandsOverTheTypedPasswordAndCancelHandsOverNothing() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val passwords = mutableListOf<String>()

        PasswordVerificationFragment { passwords += it }.show(host.supportFragmentManager, "verify")
        ShadowLooper.idleMainLooper()
        var binding = PasswordVerificationFragmentBinding.bind(host.supportFragmentManager.findFragmentByTag("verify")!!.requireView())
        binding.passwordField.setText("climb-2024")
        binding.proceedButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("climb-2024"), passwords)
        assertNull(host.supportFragmentManager.findFragmentByTag("verify"))

        PasswordVerificationFragment { passwords += it }.show(host.supportFragmentManager, "verify")
        ShadowLooper.idleMainLooper()
        binding = PasswordVerificationFragmentBinding.bind(host.supportFragmentManager.findFragmentByTag("verify")!!.requireView())
        binding.passwordField.setText("typed")
        binding.cancelButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("climb-2024"), passwords)
        assertNull(host.supportFragmentManager.findFragmentByTag("verify"))
    }
}
