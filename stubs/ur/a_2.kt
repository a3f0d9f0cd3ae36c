// Stands in for the OkHttp idling-resource adapter (an Espresso IdlingResource that watches an
// OkHttpClient), which is not on the build's class path. Called as a_2.a(name, client).
package ur

import okhttp3.OkHttpClient

class a_2 private constructor(
    val name: String,
    private val client: OkHttpClient,
) {
    /** Idle while the client's dispatcher runs no call. */
    val isIdleNow: Boolean
        get() = client.dispatcher.runningCallsCount() == 0

    companion object {
        fun a(name: String, client: OkHttpClient): a_2 = a_2(name, client)
    }
}
