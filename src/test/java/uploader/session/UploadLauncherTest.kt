// Job: the uploader's Mux session (UploadLauncher) registers its analytics plugin on the player plugin registry
// (ParamsViewModel) of KoinSetup's graph, the registry the video container's presenter reads; on the real App.
// The program starts it from the player's analytics plugin (MuxAnalytics -> LunaSessionManager.initializeUser) only
// for a Sonic token (a JWT) whose user is in the GCN namespace, which the content server's session tokens are not.
package uploader.session

import app.analytics.mux.MuxPluginFactory
import app.di11.KoinSetup
import app.res.LunaSdk
import app.viewmodel2.ParamsViewModel
import host.DeviceRunner
import mux.config.MuxConsumerConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(DeviceRunner::class)
class UploadLauncherTest {

    companion object {
        // As the player tests do: the app's Koin closes with the class, so its singletons don't outlive this App.
        @JvmStatic @AfterClass fun closeKoin() = KoinSetup.koinApplication.close()
    }

    @Test
    fun startUploadSessionRegistersTheMuxPluginOnTheSharedRegistry() {
        val config = MuxConsumerConfig("token", "1.0", "player", "app", "2.0", 0L, false)

        UploadLauncher(config, RuntimeEnvironment.getApplication(), LunaSdk()).startUploadSession("USERID:gcn:user-1")

        // One registry for the whole graph: a later lookup sees the plugin factory registered above.
        val factories = KoinSetup.koin.get<ParamsViewModel>().getFactories()
        assertEquals(listOf(MuxPluginFactory::class.java.name), factories.map { it.id })
    }
}
