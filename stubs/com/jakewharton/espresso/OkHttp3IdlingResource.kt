// Stands in for the OkHttp idling-resource adapter (an Espresso IdlingResource that watches an
// OkHttpClient). The served adapter is built on the pre-AndroidX Espresso types, which the real
// androidx.test.espresso.IdlingRegistry that the app registers it with does not take.
package com.jakewharton.espresso

import androidx.test.espresso.IdlingResource
import okhttp3.OkHttpClient

class OkHttp3IdlingResource private constructor(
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
        fun create(name: String, client: OkHttpClient): OkHttp3IdlingResource = OkHttp3IdlingResource(name, client)
    }
}
