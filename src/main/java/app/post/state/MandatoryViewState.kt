package app.post.state

import app.daldevo.model.FieldGroupUI
import app.daldevo.model.FieldUI
import media.MediaItem2

/*
    Viewstate that contains the required fields for the category selected + media that has been provided
 */
data class MandatoryViewState(val media: List<MediaItem2>, val fieldUITextWatcher: (FieldUI) -> Unit, val currentGroups: List<FieldGroupUI>)
