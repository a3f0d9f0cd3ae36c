package com.cytario.analytics.events

/**
 * A value an analytics event carries under its own key (the event, a screen, a category, a
 * source, an action or an element). The constants of the feature screens are labels.
 */
open class EventLabel(val key: String, val value: String) {

    /** What the user did, sent under "action". */
    class Action(action: String) : EventLabel("action", action)
}
