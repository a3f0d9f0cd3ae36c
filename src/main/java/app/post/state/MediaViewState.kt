package app.post.state

import media.ItemViewModel
import media.MediaItem2

/*
    ViewState with file, folders, selected media.
 */
data class MediaViewState(val selectedMedia: List<MediaItem2>, val media: List<ItemViewModel>)
