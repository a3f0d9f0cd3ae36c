package com.cytario.analytics.events

import app.analytics4.Event

/**
 * An analytics event of the feature screens: a name, the labels that describe it and its
 * properties. It is sent through the app's analytics logger (app.analytics4.Event.log).
 */
open class AnalyticsEvent(
    val eventName: String,
    val eventProperties: Map<String, Any?> = emptyMap(),
    val labels: List<EventLabel> = emptyList(),
) : Event {

    /** The first label names the event; every label is also sent under its own key. */
    constructor(
        event: EventLabel,
        category: EventLabel,
        source: EventLabel,
        properties: Map<String, Any?> = emptyMap(),
    ) : this(event.value, properties, listOf(event, category, source))

    /** An event named after its category, with one label (e.g. the action taken). */
    constructor(category: String, label: EventLabel) : this(category, emptyMap(), listOf(label))

    override val name: String
        get() = eventName

    /** Labels first, then the properties (which may replace a label's key); null values are left out. */
    override val attributes: Map<String, Any>
        get() = hashMapOf<String, Any>().apply {
            labels.forEach { put(it.key, it.value) }
            eventProperties.forEach { (k, v) -> if (v != null) put(k, v) }
        }
}

/** The feature code's short name for an analytics event. */
typealias Event = AnalyticsEvent
