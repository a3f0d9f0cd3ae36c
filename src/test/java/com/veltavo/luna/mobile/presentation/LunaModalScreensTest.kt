// Jobs: LunaModalActivity, LunaModalPortraitActivity, PlayerModalActivity (through BaseLunaActivity, LunaToolbarActivity),
// LunaPageLoaderFragment, LunaPageLoaderBaseFragment, LunaBaseFragment: a page opened through NavigationFeature, shown from the content server.
package com.veltavo.luna.mobile.presentation

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.widget.TextView
import app.di11.KoinSetup
import app.feature.NavigationFeature
import com.veltavo.luna.presentation.LunaTestApplication
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import contentserver.ContentServer
import luna.pageloader.LunaPageLoaderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LunaTestApplication::class)
class LunaModalScreensTest {

    private val application: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = LunaContent.start()

    @After
    fun stop() = ContentServer.stop()

    /** The intent LunaModalActivityBase.launch starts for a page NavigationFeature opens. */
    private fun open(request: PageLoadRequest): Intent {
        KoinSetup.koin.get<NavigationFeature>().navigateToPage(request, application)
        return shadowOf(application).nextStartedActivity
    }

    private fun page(path: String, vararg hookParams: String) = PageLoadRequest(
        targetPage = path, pageLoadRequestContext = PageLoadRequestContext.ClientExplicitPageLoad,
        pageLoadedHookParams = arrayListOf(*hookParams),
    )

    @Test
    fun aPageOpenedOnAPhoneShowsItsSonicPageInThePortraitModal() {
        val intent = open(page("/home"))
        // A phone asks for the portrait modal; an explicit page load starts a new task.
        assertEquals("com.cytario.tourmalet.modal-portrait", intent.action)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val activity = Robolectric.buildActivity(LunaModalPortraitActivity::class.java, intent).setup().get()
        LunaContent.idleUntil { LunaContent.rails(activity.window.decorView).size == 2 }

        // The stored home page: its two collections as rails with their videos as tiles.
        assertEquals(listOf("Race highlights" to 2, "Films" to 1), LunaContent.rails(activity.window.decorView))
        assertTrue(activity.supportFragmentManager.fragments.single() is LunaPageLoaderFragment)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun anUnknownRouteShowsTheErrorOverlay() {
        val activity = Robolectric.buildActivity(LunaModalActivity::class.java, open(page("/nowhere"))).setup().get()
        val overlay = activity.findViewById<android.view.ViewGroup>(luna.R.id.errorOverlayContainer)!!
        LunaContent.idleUntil { overlay.visibility == android.view.View.VISIBLE }

        val message = LunaContent.views(overlay).filterIsInstance<TextView>().joinToString { it.text }
        assertTrue(message, message.contains("404"))
        assertTrue(LunaContent.rails(activity.window.decorView).isEmpty())
    }

    @Test
    fun aRequestWithoutAPageLoadsNothing() {
        val activity = Robolectric.buildActivity(LunaModalActivity::class.java, open(page(""))).setup().get()
        LunaContent.idleUntil { false }

        // No request is made: neither a page nor the error overlay of a failed route appears.
        assertTrue(LunaContent.rails(activity.window.decorView).isEmpty())
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(luna.R.id.errorOverlayContainer)!!.visibility)
    }

    @Test
    fun backInAModalWithItsFirstPageClosesIt() {
        val activity = Robolectric.buildActivity(LunaModalActivity::class.java, open(page("/home"))).setup().get()
        LunaContent.idleUntil { LunaContent.rails(activity.window.decorView).isNotEmpty() }

        // The back key reaches the activity's onBackPressed; the modal's toolbar leaves it to the page navigator.
        @Suppress("DEPRECATION") activity.onBackPressed()
        LunaContent.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPlayerPageOpensThePlayerModalWhichGoesPictureInPictureWhenLeftAndClosesOnANormalPage() {
        val intent = open(page("/home", PageLoadRequest.PLAYER_PAGE))
        assertEquals("com.cytario.tourmalet.modal-player", intent.action)
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val controller = Robolectric.buildActivity(PlayerModalActivity::class.java, intent).setup()
        val activity = controller.get()
        LunaContent.idleUntil { LunaContent.rails(activity.window.decorView).isNotEmpty() }
        // A player (LunaMarker) keeps its free orientation where other Luna screens lock a phone to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        // Leaving the app with picture-in-picture supported and switched on (the Luna settings' switch) enters it.
        KoinSetup.koin.get<app.pip2.PipEnabler>().enable()
        controller.userLeaving()
        LunaContent.idleUntil { activity.isInPictureInPictureMode }
        assertTrue(activity.isInPictureInPictureMode)
        assertFalse(activity.isFinishing)

        // A page that is no player, opened from the player modal, replaces it.
        activity.startActivity(Intent(open(page("/home"))))
        assertTrue(activity.isFinishing)
    }
}
