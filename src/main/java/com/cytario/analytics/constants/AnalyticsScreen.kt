package com.cytario.analytics.constants

import com.cytario.analytics.events.EventLabel

/** The screen an event was raised on, sent under "screen". Used bare, it is a list screen. */
open class AnalyticsScreen(value: String) : EventLabel("screen", value) {
    companion object : AnalyticsScreen("list")
}

object TeamScreen : AnalyticsScreen("team")
