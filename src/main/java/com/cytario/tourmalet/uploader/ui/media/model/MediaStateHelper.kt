package com.cytario.tourmalet.uploader.ui.media.model

import app.media.validation.MediaLimitsChecker
import app.post.state.MediaViewState
import app.post.state.ValidationRule
import media.ItemViewModel
import media.MediaItem2

/**
 * Builds the media picker's state: a folder's tiles, each ticked when its item is among the
 * selected media, and the selection a tap adds to or takes from within the upload's media limits.
 * A tap that would pass a limit leaves the state as it was and reports the rule.
 */
class MediaStateHelper(private val limitsChecker: MediaLimitsChecker = MediaLimitsChecker()) {

    fun createMediaState(items: List<ItemViewModel>, selectedMedia: List<MediaItem2>): MediaViewState =
        MediaViewState(
            selectedMedia,
            items.map { item -> item.copy(displayCheckbox = selectedMedia.any { it.id == item.mediaItem.id }) }
        )

    fun toggleMediaSelection(
        item: MediaItem2,
        state: MediaViewState,
        onRule: (ValidationRule) -> Unit
    ): MediaViewState {
        if (state.selectedMedia.any { it.id == item.id }) {
            return createMediaState(state.media, state.selectedMedia.filterNot { it.id == item.id })
        }
        val count = limitsChecker.checkItemCount(state.selectedMedia.size + 1)
        if (!count.isValid) {
            onRule(ValidationRule.MaxCountRule(count.limit.toString()))
            return state
        }
        val duration = limitsChecker.checkDuration(item.duration)
        if (item.isVideo && !duration.isValid) {
            onRule(ValidationRule.MaxLengthRule(duration.limit.toString()))
            return state
        }
        val totalSize = limitsChecker.checkTotalSize(state.selectedMedia.sumOf { it.size } + item.size)
        if (!totalSize.isValid) {
            onRule(ValidationRule.MaxValueRule(totalSize.limit.toString()))
            return state
        }
        return createMediaState(state.media, state.selectedMedia + item)
    }

    /**
     * True while one more item fits the item limit.
     */
    fun isSelectable(state: MediaViewState): Boolean =
        limitsChecker.checkItemCount(state.selectedMedia.size + 1).isValid
}
