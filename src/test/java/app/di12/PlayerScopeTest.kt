// The player's Koin graph (KoinHolder, in the process that App starts): the "playerSession" scope that the player classes
// open builds each player new on the scope's one track selector. The scope's play
// of a stream (the session, its events and media source) is WatchTabTest's, from the Watch tab's play tiles.
package app.di12

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import host.DeviceRunner
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(DeviceRunner::class)
class PlayerScopeTest {

    @Before
    fun reset() = KoinHolder.stopKoin()

    @After
    fun stop() {
        KoinHolder.stopKoin()
        // The app's Koin singletons end with the test's App.
        app.di11.KoinSetup.koinApplication.close()
    }

    @Test
    fun eachPlayerIsNewAndBuiltOnTheScopesOneTrackSelector() {
        val scope = KoinHolder.getOrInitKoin(RuntimeEnvironment.getApplication()).getOrCreateScope("playerSession", playerScope)
        val player = scope.get<ExoPlayer>()
        val second = scope.get<ExoPlayer>()

        assertNotSame(player, second)
        assertSame(scope.get<DefaultTrackSelector>(), player.trackSelector)
        assertSame(scope.get<DefaultTrackSelector>(), second.trackSelector)
        player.release(); second.release()
    }
}
