// Job: ConsentReceiver, which App registers at start (initialiseModules) for the consent broadcast: the user's choice reaches analytics.
package app.consent

import analytics.AnalyticsHolder
import analytics.TrackerLogger
import android.content.Intent
import app.analytics4.Event
import com.cytario.tourmalet.app.App
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class ConsentReceiverTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private val consents = mutableListOf<Boolean>()

    /** The analytics the consent choice goes to, recorded here instead of the app's Firebase logger. */
    @Before
    fun recordAnalytics() {
        AnalyticsHolder.init(object : TrackerLogger {
            override fun log(event: Event) = Unit
            override fun trackConsent(granted: Boolean) { consents += granted }
            override fun setUserProperties(properties: Map<String, String>) = Unit
            override fun sendGAEvents() = Unit
            override fun reset() = Unit
        })
    }

    /** Sends the consent SDK's broadcast to the receiver that App registered. */
    private fun broadcast(status: Int?) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(ConsentPurpose.GeneralPurpose.code).setPackage(app.packageName)
        if (status != null) intent.putExtra("OTT_EVENT_STATUS", status)
        app.sendBroadcast(intent)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anAcceptedChoiceReachesAnalytics() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        broadcast(1)
        assertEquals(listOf(true), consents)
    }

    @Test
    fun rejectedMissingAndUnknownStatuses() {
        broadcast(0)
        broadcast(null)
        broadcast(7)
        assertEquals(listOf(false), consents)
    }
}
