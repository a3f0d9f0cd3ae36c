// Stands in for the OkHttp idling-resource adapter (an Espresso IdlingResource that watches an
// OkHttpClient). The served adapter is built on the pre-AndroidX Espresso types, which the real
// androidx.test.espresso.IdlingRegistry that the app registers it with does not take. Called as a_2.a(name, client).
package ur

import androidx.test.espresso.IdlingResource
import okhttp3.OkHttpClient

class a_2 private constructor(
    private val name: String,
    private val client: OkHttpClient,
) : IdlingResource {

    override fun getName(): String = name

    /** Idle while the client's dispatcher runs no call. */
    override fun isIdleNow(): Boolean = client.dispatcher.runningCallsCount() == 0

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        client.dispatcher.idleCallback = callback?.let { Runnable { it.onTransitionToIdle() } }
    }

    companion object {
        fun a(name: String, client: OkHttpClient): a_2 = a_2(name, client)
    }
}
