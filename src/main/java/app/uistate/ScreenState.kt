package app.uistate

/** The options a screen listener receives through onOption, onState, onBind and onReattach. */
sealed class ScreenState {
    object Empty : ScreenState()
    object Content : ScreenState()
    object Retry : ScreenState()
    object Loading : ScreenState()
    object Error : ScreenState()
}
