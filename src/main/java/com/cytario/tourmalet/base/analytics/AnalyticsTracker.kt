package com.cytario.tourmalet.base.analytics

import analytics.AnalyticsHolder
import android.os.Bundle
import app.analytics4.CustomEvent
import javax.inject.Inject

/**
 * Sends a named event with its Bundle parameters to the app's analytics logger (AnalyticsHolder).
 * Null parameter values are left out.
 */
class AnalyticsTracker @Inject constructor() {

    fun logEvent(name: String, params: Bundle? = null) {
        val attributes = hashMapOf<String, Any>()
        params?.keySet()?.forEach { key ->
            @Suppress("DEPRECATION")
            params.get(key)?.let { attributes[key] = it }
        }
        CustomEvent(name, attributes).log(AnalyticsHolder.defaultLogger())
    }

    fun track(name: String, params: Bundle? = null) = logEvent(name, params)

    fun trackEvent(name: String, params: Bundle? = null) = logEvent(name, params)

    fun emit(name: String, params: Bundle? = null) = logEvent(name, params)
}

/** The screens' names for the same tracker. */
typealias CustomEvents = AnalyticsTracker

typealias AnalyticsManager = AnalyticsTracker
