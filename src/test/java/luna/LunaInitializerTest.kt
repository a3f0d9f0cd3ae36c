// Luna's start (LunaInitializer -> LunaSdk.init on the app's Koin graph, as LunaLoaderViewModel runs it through
// LunaWrapperImpl) on a host without the content API leaves Luna not started. Its start on the settings' host is the
// Watch tab's (WatchTabTest).
package luna

import app.res.LunaSdk
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
    fun aHostWithoutTheContentApiLeavesLunaNotStarted() {
        val sdk = LunaSdk()

        assertFalse(initialise(sdk, "http://localhost:1/"))
        assertFalse(sdk.isFeatureEnabled())
    }
}
