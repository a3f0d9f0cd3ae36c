/*
 * Sealed set of screen events, so a when over them can cover every case: navigation carrying
 * snackbar parameters, error and warning messages, and video playback by id.
 */
package app.event

import app.snackbar.SnackbarParams

sealed class ScreenEvent {

    class Navigate(val params: SnackbarParams) : ScreenEvent()
    class ShowError protected constructor() : ScreenEvent(){
        var message: String? = null
            private set
    }
    class ShowWarning protected constructor() : ScreenEvent(){
        var message: String? = null
            private set
    }

    class PlayVideo(val videoId: String) : ScreenEvent()
}
