// Job: the app's start (App, through AppBootstrapper and KoinSetup.init) as KoinHolder hands out its Koin.
package app.di2

import app.auth8.ObserveUserUseCase
import app.di11.KoinSetup
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(DeviceRunner::class)
class KoinHolderTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /** Once the app has started, the holder gives the Koin application that the start built, and lookups through it succeed. */
    @Test
    fun theHolderGivesTheKoinTheAppStarted() {
        assertSame(KoinSetup.koinApplication, KoinHolder.getKoinApplication())
        assertNotNull(KoinHolder.getKoinApplication().koin.get<ObserveUserUseCase>())
    }
}
