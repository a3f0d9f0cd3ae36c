// Job: the uploader's Mux session (UploadLauncher) registers its analytics plugin on the player plugin registry
// (ParamsViewModel) of KoinSetup's graph, the registry the video container's presenter reads.
package uploader.session

import app.analytics.mux.MuxPluginFactory
import app.di11.KoinSetup
import app.res.LunaSdk
import app.viewmodel2.ParamsViewModel
import com.veltavo.luna.presentation.LunaTestApplication
import mux.config.MuxConsumerConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LunaTestApplication::class)
class UploadLauncherTest {

    @Test
    fun startUploadSessionRegistersTheMuxPluginOnTheSharedRegistry() {
        val config = MuxConsumerConfig("token", "1.0", "player", "app", "2.0", 0L, false)

        UploadLauncher(config, RuntimeEnvironment.getApplication(), LunaSdk()).startUploadSession("user-1")

        // One registry for the whole graph: a later lookup sees the plugin factory registered above.
        val factories = KoinSetup.koin.get<ParamsViewModel>().getFactories()
        assertEquals(listOf(MuxPluginFactory::class.java.name), factories.map { it.id })
    }
}
