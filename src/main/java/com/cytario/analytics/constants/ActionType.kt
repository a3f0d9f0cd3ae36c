/*
 * Action labels: the SELECTED instance and the three objects are all ActionType, so each fits
 * wherever an ActionType or EventLabel is expected.
 */
package com.cytario.analytics.constants

import com.cytario.analytics.events.EventLabel

/** What the user did, sent under "action". */
open class ActionType(value: String) : EventLabel("action", value) {
    companion object {
        val SELECTED = ActionType("selected")
    }
}

object ClickAction : ActionType("click")

object TeamSelectedAction : ActionType("team_selected")

object CategorySelectedAction : ActionType("category_selected")
