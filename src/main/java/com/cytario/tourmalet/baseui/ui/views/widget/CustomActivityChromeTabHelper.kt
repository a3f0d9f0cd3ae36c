package com.cytario.tourmalet.baseui.ui.views.widget

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps a connection to the browser's custom tabs service while bound, so pages open in a warmed-up
 * custom tab session; without a custom tabs browser the session stays null and urls open plainly.
 */
class CustomActivityChromeTabHelper() {

    private var connection: CustomTabsServiceConnection? = null
    private var client: CustomTabsClient? = null

    /** The session of the bound service, or null while unbound. */
    var session: CustomTabsSession? = null
        private set

    /** Binds while the lifecycle is started and unbinds when it stops. */
    constructor(activity: Activity?, lifecycle: Lifecycle) : this() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = bindCustomTabsService(activity)
            override fun onStop(owner: LifecycleOwner) = unbindCustomTabsService(activity)
        })
    }

    fun bindCustomTabsService(activity: Activity?) {
        if (activity == null || client != null || connection != null) return
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        val newConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
                client = customTabsClient
                customTabsClient.warmup(0L)
                session = customTabsClient.newSession(null)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                client = null
                session = null
            }
        }
        if (CustomTabsClient.bindCustomTabsService(activity, packageName, newConnection)) {
            connection = newConnection
        }
    }

    fun unbindCustomTabsService(activity: Activity?) {
        val bound = connection ?: return
        activity?.unbindService(bound)
        connection = null
        client = null
        session = null
    }

    fun connect(activity: Activity?) = bindCustomTabsService(activity)

    fun disconnect(activity: Activity?) = unbindCustomTabsService(activity)

    fun customTabsIntent(): CustomTabsIntent = CustomTabsIntent.Builder(session).build()

    companion object {
        /** Opens the url in a custom tab of the given session (a plain one when null). */
        @JvmStatic
        fun openUrl(activity: Activity?, url: String, session: CustomTabsSession?) {
            if (activity == null) return
            CustomTabsIntent.Builder(session).build().launchUrl(activity, Uri.parse(url))
        }
    }
}
