package com.cytario.analytics.constants

import com.cytario.analytics.events.EventLabel

/** Where an event comes from, sent under "source". Used bare, it is the app itself. */
open class AnalyticsSource(value: String) : EventLabel("source", value) {
    companion object : AnalyticsSource("app") {
        val APP: AnalyticsSource get() = this
        val SUBSCRIPTION = AnalyticsSource("subscription")
    }
}
