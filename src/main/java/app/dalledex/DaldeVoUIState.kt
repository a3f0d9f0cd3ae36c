package app.dalledex

import app.daldevo.component.ComponentSection
import app.category.BikeType
import ui2.HashtagsState
import ui2.MediaUi
import ui2.UiMessage

/**
 * Every property has a default, so DaldeVoUIState() is a valid start state: share disabled, no
 * errors, empty lists.
 */
data class DaldeVoUIState(
    val bikeInfo: BikeInfoSectionViewState = BikeInfoSectionViewState(),
    val componentSections: List<ComponentSection> = emptyList(),
    val bikeTypes: List<BikeType> = emptyList(),
    val shareButtonEnabled: Boolean = false,
    val postErrors: UiMessage = UiMessage.EmptyMessage,
    val mediaItems: List<MediaUi> = emptyList(),
    val hashtags: HashtagsState = HashtagsState()
)
