package com.cytario.analytics.events

/** Kind of an analytics event, sent under "event_type". */
enum class EventType(val value: String) {
    SEARCH("search"),
}

/** An event raised on a search screen; the screen name and the type are sent with the properties. */
class SearchEvent(
    screenName: String,
    eventName: String,
    eventType: EventType,
    eventProperties: Map<String, Any?> = emptyMap(),
) : AnalyticsEvent(
    eventName,
    eventProperties,
    listOf(EventLabel("screen_name", screenName), EventLabel("event_type", eventType.value)),
)
