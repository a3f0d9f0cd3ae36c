/*
 * Exposes six player button ids as companion-object values, each taken from the matching
 * ActionCodes constant, so callers need no instance.
 */
package app.navigation2

import app.action.ActionCodes

class PlayerKeyCodes {
    companion object {

        val firstButtonId: Int = ActionCodes.FIRST_BUTTON
        val secondButtonId: Int = ActionCodes.SECOND_BUTTON

        val thirdButtonId: Int = ActionCodes.THIRD_BUTTON
        val fourthButtonId: Int = ActionCodes.FOURTH_BUTTON

        val fifthButtonId: Int = ActionCodes.FIFTH_BUTTON
        val sixthButtonId: Int = ActionCodes.SIXTH_BUTTON

    }
}
