// Job: on a television, the player's key handler (PlayerKeyHandler, built by ControlsBinderFactory in the player
// scope for DiscoveryPlayerViewPresenter) takes the remote's media keys: a pause key pauses the playing video.
package com.cytario.tourmalet.watchfeature.ui

import android.app.UiModeManager
import android.content.res.Configuration
import android.view.KeyEvent
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class PlayerTelevisionKeysTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() {
            contentserver.ContentServer.stop()
            app.di11.KoinSetup.koinApplication.close()
        }
    }

    @Test
    fun aMediaPauseKeyPausesThePlayingVideo() {
        val app = RuntimeEnvironment.getApplication()
        val intent = PlayerPages.deepLink("/player/videos/stage-1-highlights")
        // A television's UI mode, as the program reads it (isTelevision: the UiModeManager's mode type).
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)

        val playerView = PlayerPages.open(intent)
        assertNotNull(playerView)
        val session = PlayerPages.mediaView(playerView!!).discoveryPlayer
        assertNotNull(await { session.takeIf { it.isPlaying() && it.getCurrentPositionMs() > 1_000 } })

        // The remote's pause key, as the window hands it to the player view.
        playerView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))
        playerView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE))
        ShadowLooper.idleMainLooper()
        assertFalse(session.isPlaying())
    }
}
