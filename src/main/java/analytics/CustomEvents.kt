package analytics

import android.os.Bundle

/** The settings screens' name for the app's custom-event tracker. */
typealias CustomEvents = com.cytario.tourmalet.base.analytics.AnalyticsTracker

/**
 * Parameters of a "settings" event: where it happened, what was done and the values involved.
 * Unset fields are left out.
 */
class SettingsEvent {
    var screen: String? = null
    var action: String? = null
    var section: String? = null
    var key: String? = null
    var firstValue: String? = null
    var secondValue: String? = null

    fun toBundle(): Bundle = Bundle().apply {
        listOf(
            "screen" to screen,
            "action" to action,
            "section" to section,
            "key" to key,
            "first_value" to firstValue,
            "second_value" to secondValue,
        ).forEach { (name, value) -> if (value != null) putString(name, value) }
    }
}

fun settingsEvent(block: SettingsEvent.() -> Unit): Bundle = SettingsEvent().apply(block).toBundle()
