package com.veltavo.luna.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.dialog2.AlertDialogFragment
import com.veltavo.luna.R
import com.veltavo.luna.mobile.presentation.dialog.LunaDialogActivity
import com.veltavo.luna.presentation.debug.DebugActivity
import com.veltavo.luna.presentation.debug.DebugFragment
import com.veltavo.luna.presentation.seltevia.LunaSelteviaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import page.viewmodel.StateMarker

/** The app's base class with its Koin setup, as App (still kept out) would start it. */
class LunaTestApplication : LocalizedApplication()

/** The Luna screens as the manifest starts them, on LocalizedApplication's Koin graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LunaTestApplication::class)
class LunaScreensTest {

    /** Luna is initialised, as LunaSdk signals it; otherwise LunaSanityChecker restarts the app when a Luna screen opens. */
    @org.junit.Before
    fun lunaInitialised() = app.di11.KoinSetup.koin.get<util.signal.UnitSignal>().fire()

    @Test
    fun splashShowsItsLayoutHostsTheSplashFragmentAndLocksAPhoneToPortrait() {
        val activity = Robolectric.buildActivity(LunaSplashActivity::class.java).setup().get()
        val fragment = LunaSplashScreenFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertNotNull(fragment.view)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun dialogActivityShowsTheLaunchersTextsAndReturnsTheChosenButton() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), LunaDialogActivity::class.java)
            .putExtra("keyTitle", android.R.string.dialog_alert_title)
            .putExtra("keyPositiveButton", android.R.string.ok)
            .putExtra("keyNegativeButton", android.R.string.cancel)
            .putExtra("keyIsCancelable", false)
        val activity = Robolectric.buildActivity(LunaDialogActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentByTag(AlertDialogFragment::class.java.name) as DialogFragment
        assertFalse(fragment.isCancelable)

        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The button travels in keyResult under RESULT_OK, and the activity closes with the dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("keyResult", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languageChangeOpensTheNonCancelableDialogForResult() {
        val activity = Robolectric.buildActivity(LanguageChangedDialogActivity::class.java).setup().get()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LunaDialogActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.requestCode)
        assertFalse(started.intent.getBooleanExtra("keyIsCancelable", true))
        assertTrue(started.intent.hasExtra("keyTitle") && started.intent.hasExtra("keyPositiveButton"))
        assertFalse(started.intent.hasExtra("keyNegativeButton"))
    }

    @Test
    fun selteviaLoadsTheChallengeAndBackCancelsIt() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), LunaSelteviaActivity::class.java)
            .putExtra("extra_public_key", "site-key")
        val activity = Robolectric.buildActivity(LunaSelteviaActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/seltevia.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(2000, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test(expected = IllegalArgumentException::class)
    fun selteviaWithoutAPublicKeyFailsToOpen() {
        Robolectric.buildActivity(LunaSelteviaActivity::class.java).setup()
    }

    @Test
    fun webAuthIsLaunchedForResultAndLoadsTheSignInPage() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LunaWebAuthActivity.launch(caller, StateMarker.Display, username = "anna@example.com")
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(101, started.requestCode)

        val activity = Robolectric.buildActivity(LunaWebAuthActivity::class.java, started.intent).setup().get()
        assertTrue(activity.supportActionBar != null)
        assertTrue(activity.findViewById<android.view.View>(app.res.ResourceIds.toolbar) is LunaWebAuthActivityToolbar)
        // The sign-in fragment loads the display-mode address into its web view.
        val webView = activity.findViewById<WebView>(R.id.loginWebView)
        assertEquals(app.di11.KoinSetup.koin.get<account.LunaPreferences>().getDisplayName(), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun debugScreenHostsTheDebugFragmentShowingTheStoredConfigName() {
        app.di11.KoinSetup.koin.get<app.clientconfig.LunaConfigStore>().lunaConfigName = "staging-config"
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.supportFragmentManager.fragments.single() is DebugFragment)
        assertEquals("staging-config", activity.findViewById<android.widget.EditText>(R.id.config).text.toString())
    }
}
