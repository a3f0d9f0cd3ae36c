package com.cytario.analytics.events

import analytics.AnalyticsHolder

/** Sends analytics events to the logger the app installed (AnalyticsHolder). */
object AnalyticsTracker {
    fun track(event: AnalyticsEvent) {
        event.log(AnalyticsHolder.defaultLogger())
    }

    fun trackEvent(event: AnalyticsEvent) = track(event)
}

fun track(event: AnalyticsEvent) = AnalyticsTracker.track(event)

fun trackEvent(event: AnalyticsEvent) = AnalyticsTracker.track(event)

@JvmName("trackThis")
fun AnalyticsEvent.track() = AnalyticsTracker.track(this)
