package app.consent

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentReceiverTest {

    private val calls = mutableListOf<String>()

    private fun broadcast(status: Int?) {
        val context = RuntimeEnvironment.getApplication()
        ConsentReceiverRegistrar().register(context, object : ConsentChangedListener {
            override fun onAccepted() { calls += "accepted" }
            override fun onRejected() { calls += "rejected" }
        })
        val intent = Intent(ConsentPurpose.GeneralPurpose.code).setPackage(context.packageName)
        if (status != null) intent.putExtra("OTT_EVENT_STATUS", status)
        context.sendBroadcast(intent)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aConsentBroadcastReachesTheListener() {
        broadcast(1)
        assertEquals(listOf("accepted"), calls)
    }

    @Test
    fun rejectedMissingAndUnknownStatuses() {
        broadcast(0)
        broadcast(null)
        broadcast(7)
        assertEquals(listOf("rejected"), calls)
    }
}
