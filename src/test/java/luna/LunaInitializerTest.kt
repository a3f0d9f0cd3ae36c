// Job: Luna's start for the player screen (LunaInitializer -> LunaSdk.init on the app's Koin graph, as PlayerActivity's
// LunaLoaderViewModel runs it through LunaWrapperImpl) against the content server.
package luna

import app.environment3.EnvironmentUrls
import app.res.LunaSdk
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

@RunWith(DeviceRunner::class)
class LunaInitializerTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    /**
     * Runs the init off the main thread, as LunaWrapperImpl does (its realm step posts to the main thread,
     * whose looper runs meanwhile).
     */
    private fun initialise(sdk: LunaSdk, host: String): Boolean {
        val result = Executors.newSingleThreadExecutor().submit<Boolean> {
            LunaInitializer(sdk, "app", "1").initialiseWithEnvironment(host, "device-1")
        }
        while (!result.isDone) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return result.get()
    }

    @Test
    fun lunaStartsOnTheSettingsHostAndReadsItsConfiguration() {
        val sdk = LunaSdk()

        assertTrue(initialise(sdk, EnvironmentUrls.BASE_URL))

        assertTrue(sdk.isFeatureEnabled())
        // The Sonic client the init set up answers with the configuration the init names (mobile-configuration).
        assertTrue(sdk.getConfigUpdates().blockingGet().configJson.contains("\"homePage\":\"/home\""))
    }

    @Test
    fun aHostWithoutTheContentApiLeavesLunaNotStarted() {
        val sdk = LunaSdk()

        assertFalse(initialise(sdk, "http://localhost:1/"))
        assertFalse(sdk.isFeatureEnabled())
    }
}
