package com.cytario.tourmalet.subscription.telemetry

import com.cytario.analytics.events.EventLabel

/** The subscription screen's view event. */
object SubscriptionTelemetry : EventLabel("event", "subscription_screen_viewed")
