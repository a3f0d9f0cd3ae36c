package app.post.state

import app.daldevo.model.DaldevoHeader
import app.daldevo.model.FieldGroupUI
import app.daldevo.model.FieldUI
import media.MediaItem2

/*
    Viewstate that contains the optional and/or additional fields for the category selected
 */
data class OptionalViewState(val media: List<MediaItem2>,
                             val fieldUITextWatcher: (FieldUI) -> Unit,
                             val currentGroups: List<FieldGroupUI>,
                             val onClearValues: () -> Unit,
                             val headerInfo: DaldevoHeader)
