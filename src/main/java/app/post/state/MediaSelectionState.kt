package app.post.state

import media.MediaFolder

/*
    State with the selection of media.
 */
sealed class MediaSelectionState{
    // selected media
    class SelectedMediaState(val list: List<MediaFolder>): MediaSelectionState()

    // list empty
    object EmptyMediaState: MediaSelectionState()
}
