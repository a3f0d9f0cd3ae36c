/*
 * Builds ContentItem upload payloads and user messages from upload screen state. toViewState reads
 * bike details, media and component sections from a DaldeVoUIState, while toUploadState builds a
 * plain upload from title and description fields; both share the media conversion. toErrorState
 * turns a failure into a UiMessage, listing media limits when the failure carries them.
 */
package app.upload.mapper

import app.daldevo.component.ComponentSection
import app.dalledex.DaldeVoUIState
import app.context.ResourceProvider
import app.epoxy2.StringIds
import app.post.error.PostMediaLimitsException
import daldevo.LimitKey
import content.model.Component
import content.model.ContentItem
import content.model.MediaV3 as MediaItem2
import java.util.UUID
import ui2.MediaUI as MediaUi
import ui2.UiMessage
import ui2.UploadCategory
import ui2.UploadFields

internal class ContentUiMapper(private val resources: ResourceProvider) {
    /**
     * Joins one formatted line per key with ", " in list order. For [First, Third] the result is
     * the first format filled with "10", then a comma and space, then the third format filled with
     * "600". An empty list gives an empty string.
     */
    private fun limitsText(limitsKeys: List<LimitKey>): String {
        return limitsKeys.joinToString(", ") {
            when (it) {
                LimitKey.First -> resources.getFormattedString(StringIds.firstLimitFormat, "10")
                LimitKey.Second -> resources.getFormattedString(
                    StringIds.secondLimitFormat,
                    "3"
                )
                LimitKey.Third -> resources.getFormattedString(
                    StringIds.thirdLimitFormat,
                    "600"
                )
                LimitKey.Fourth -> resources.getFormattedString(
                    StringIds.fourthLimitFormat,
                    "650"
                )
            }
        }
    }

    /**
     * Flattens the sections in order into one list with a Component per field, keeping only the
     * field's type id and its value.
     */
    private fun toSectionUis(componentSections: List<ComponentSection>): List<Component> {
        return componentSections.flatMap { section ->
            section.fields.map { field -> Component(field.type.id, field.value) }
        }
    }

    private fun toMediaUis(mediaUIs: List<MediaUi>): List<MediaItem2> {
        // Positions are 1-based list order, so three items get 1, 2 and 3. An empty name is
        // replaced by a random UUID, which differs on every call.
        return mediaUIs.mapIndexed { i, mediaUi ->
            val name = mediaUi.name.ifEmpty { UUID.randomUUID().toString() }
            MediaItem2(name, mediaUi.url, mediaUi.mimeType, i + 1, mediaUi.sizeBytes, mediaUi.duration)
        }
    }

    fun toViewState(state: DaldeVoUIState): ContentItem {
        val info = state.bikeInfo.fields

        // Title is always empty here; bike details come from bikeInfo.fields.
        return ContentItem(
            type = UploadCategory.DaldeVoCategory.categoryId,
            title = "",
            description = info.description.value,
            media = toMediaUis(state.mediaItems),
            manufacturer = info.manufacturer.value,
            model = info.model.value,
            year = (info.year.value),
            components = toSectionUis(state.componentSections),
            bikeType = info.bikeType.value
        )
    }

    fun toUploadState(type: String, uploadFields: UploadFields, mediaUIs: List<MediaUi>): ContentItem {
        // This upload carries no bike details: manufacturer, model, year and bikeType are empty and there
        // are no components.
        return ContentItem(
            type = type,
            title = uploadFields.title,
            description = uploadFields.description,
            media = toMediaUis(mediaUIs),
            manufacturer = "",
            model = "",
            year = "",
            components = listOf(),
            bikeType = ""
        )
    }

    /**
     * Only PostMediaLimitsException yields an error message listing its limits; any other
     * throwable gets the generic info text.
     */
    fun toErrorState(exception: Throwable): UiMessage = if (exception is PostMediaLimitsException) {
        UiMessage.ErrorMessage(limitsText(exception.limitsKeys))
    } else {
        UiMessage.InfoMessage(resources.getString(StringIds.genericErrorMessage))
    }

    companion object {
        const val ITEM_COUNT_LIMIT = 8
    }
}
