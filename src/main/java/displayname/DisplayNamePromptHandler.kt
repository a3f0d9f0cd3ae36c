package displayname

import app.ui.visibility.DisplayState

/**
 * Decides whether the display-name prompt shows: only when it is due and the user is on one of
 * the bottom bar's tabs, where the bar it sits above is shown.
 */
class DisplayNamePromptHandler {
    fun handle(prompt: DisplayState, isAnyOfTheScreenChecked: () -> Boolean, show: () -> Unit) {
        if (prompt == DisplayState.SHOW && isAnyOfTheScreenChecked()) show()
    }
}
