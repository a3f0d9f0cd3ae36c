// Job: a race push opens the race's info page (RaceInfoFragment): NavigationActivity's raceID extra becomes the race
// link exampleapp://races/{id} (RaceTVVideoDirection), which nav_graph's race info destination takes for a signed-in member.
package host

import android.content.Intent
import com.cytario.tourmalet.watchfeature.ui.dalnolor.RaceInfoFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(DeviceRunner::class)
class RaceInfoLinkTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    @Test
    fun aRacePushOpensTheRacesInfoPage() {
        val screens = SocialScreens(Intent().putExtra("raceID", "video-1"), rider = "uid-anna")
        val info = screens.screen<RaceInfoFragment>()
        assertEquals("video-1", info.requireArguments().getString("videoId"))
    }
}
