package com.cytario.tourmalet.linkdevicefeature.linkdevice

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.auth.datasource.TokenStore
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.auth.network.SonicTokenInterceptor
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl
import contentserver.ContentServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The link-device screen against the content server stand-in. The stand-in has no linking endpoint
 * (users/me/linking), so a sent code comes back as an unknown error: this checks what the screen
 * shows for it and that confirming the error clears the code for a retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LinkDeviceFragmentTest.SignedInApp::class)
class LinkDeviceFragmentTest {

    /** The app as the link-device graph reads it: the Sonic token interceptor of the auth component. */
    class SignedInApp : Application(), AuthComponentProvider {
        private val tokens = object : TokenStore {
            private var token: String? = null
            override fun storeToken(token: String) { this.token = token }
            override fun getToken(): String? = token
        }

        override fun getAuthComponent(): AuthComponent =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthComponent::class.java)) { _, method, _ ->
                when (method.name) {
                    "getGoogleCredentialSource" -> SonicTokenInterceptor(tokens, SonicTokenDecoderImpl())
                    else -> error("not used by the link-device graph: ${method.name}")
                }
            } as AuthComponent
    }

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun startServer() = ContentServer.start()

    @After
    fun stopServer() = ContentServer.stop()

    @Test
    fun aCodeTheServerRejectsShowsTheErrorAndConfirmingClearsTheCode() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            fragment<LinkDeviceFragment>("link")
        }
        nav.navigate("link")
        ShadowLooper.idleMainLooper()

        val view = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val code = view.findViewById<EditText>(linkdeviceresources.R.id.codeInput)
        code.setText("ABC123")
        view.findViewById<TextView>(linkdeviceresources.R.id.submit).performClick()

        // The request runs on OkHttp's thread; its answer comes back to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.getString(linkdeviceresources.R.string.error_unknown),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("", code.text.toString())
        assertEquals("link", nav.currentDestination?.route)
    }
}
