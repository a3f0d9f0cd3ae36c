// Job: LunaWebAuthFragment (in LunaWebAuthActivity): the sign-in page's bridge saves the token or, on an error, asks to retry.
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.di11.KoinSetup
import com.veltavo.luna.R
import com.veltavo.luna.mobile.presentation.LunaContent
import com.veltavo.luna.mobile.presentation.dialog.LunaDialogActivity
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import page.viewmodel.CompletionState
import page.viewmodel.StateMarker

@RunWith(RobolectricTestRunner::class)
@Config(application = LunaTestApplication::class)
class LunaWebAuthFragmentTest {

    /** Sign-in runs on a started Luna: the token goes to its Sonic client. */
    @Before
    fun lunaStarted() = LunaContent.start()

    @After
    fun stop() = ContentServer.stop()

    private fun open(): LunaWebAuthActivity {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LunaWebAuthActivity.launch(caller, StateMarker.Display)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(LunaWebAuthActivity::class.java, intent).setup().get()
    }

    /** Calls the page-script bridge (WebJsBridge) the fragment installs as "Android". */
    private fun LunaWebAuthActivity.bridge(method: String, arg: String) {
        val bridge = shadowOf(findViewById<WebView>(R.id.loginWebView)!!).getJavascriptInterface("Android") as WebJsBridge
        WebJsBridge::class.java.getMethod(method, String::class.java).invoke(bridge, arg)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aTokenFromTheSignInPageIsStoredAndTheScreenClosesCompleted() {
        val activity = open()
        activity.bridge("completedWithSuccess", "web-token")

        assertEquals("web-token", KoinSetup.koin.get<app.auth8.GetAuthTokenUseCase>().getAuthToken())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(CompletionState.Completed, shadowOf(activity).resultIntent.getSerializableExtra("COMPLETION_STATUS", CompletionState::class.java))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anErrorOfTheSignInPageAsksToRetryAndCancellingClosesTheScreen() {
        val activity = open()
        activity.bridge("completedWithError", "policy")

        val dialog = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LunaDialogActivity::class.java.name, dialog.intent.component!!.className)
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, Intent().putExtra("keyResult", 1))
        ShadowLooper.idleMainLooper()

        assertEquals(CompletionState.Cancelled, shadowOf(activity).resultIntent.getSerializableExtra("COMPLETION_STATUS", CompletionState::class.java))
        assertTrue(activity.isFinishing)
    }
}
