/*
 * Turns a list of content blocks into one Epoxy model group of highlight cards for a video. Only
 * MediaItem2 blocks produce cards. buildModels runs while the superclass constructor arguments are
 * evaluated, so the child models exist before init sets the group id. A card click first logs a
 * selection event, then starts, resumes or restarts playback through the FeedViewModel, depending
 * on the highlight's subscriptionState.
 */
package feed.components

import analytics.HighlightsElement
import android.view.View
import app.analytics4.UserInteractionEvent
import app.analytics4.log as trackEvent
import app.epoxy.HighlightComponentModel
import app.epoxy.LayoutIds
import app.player.PlayerOverlayState
import app.ui.events.Item
import app.ui.events.Selected
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import content.ContentBlock
import fenmelio.FeedViewModel

class HighlightsGroup(videoId: String, componentList: List<ContentBlock>, viewModel: FeedViewModel) :
    EpoxyModelGroup(LayoutIds.HIGHLIGHT_RACE_GROUP, buildModels(componentList, videoId, viewModel)) {
        /**
         * The group id comes from videoId, so Epoxy's diffing treats groups built for the same
         * video as the same item.
         */
        init { id(videoId) }

        companion object {
            /**
             * Logs a selection event on the highlights element, with the highlight's id and title
             * as parameters.
             */
            private fun trackHighlightClick(highlight: ContentBlock.MediaItem2) {
                trackEvent(
                    UserInteractionEvent(
                        HighlightsElement,
                        Item,
                        Selected,
                        hashMapOf(
                            "highlights_id" to highlight.id,
                            "highlights_name" to highlight.title
                        )
                    )
                )
            }

            fun buildModels(componentList: List<ContentBlock>, videoId: String, fenmeLioViewModel: FeedViewModel): List<EpoxyModel<*>> {
                val models = ArrayList<EpoxyModel<*>>()

                fun handleHighlightClick(component: ContentBlock, fenmeLioViewModel: FeedViewModel, videoId: String, view: View) {
                    // The cast holds because this helper is only called from the MediaItem2 branch
                    // below.
                    val highlight = component as ContentBlock.MediaItem2
                    trackHighlightClick(highlight)

                    // Stopped and Playing both call playVideo with a new Playing state. Paused
                    // resumes the current playback. Any other state gets only the logging above.
                    when (highlight.subscriptionState) {
                        is PlayerOverlayState.Stopped -> {
                            fenmeLioViewModel.playVideo(videoId, PlayerOverlayState.Playing())
                        }

                        is PlayerOverlayState.Paused -> {
                            fenmeLioViewModel.resumePlayback()
                        }

                        is PlayerOverlayState.Playing -> {
                            fenmeLioViewModel.playVideo(videoId, PlayerOverlayState.Playing())
                        }

                        else -> {}
                    }
                }

                // Blocks that are not MediaItem2 produce no model, so an empty list, or one with
                // no MediaItem2 blocks, yields a group with no children.
                componentList.forEach { component ->
                    when (component) {
                        is ContentBlock.MediaItem2 -> {
                            models.add(
                                HighlightComponentModel()
                                    .setIds("highlight", videoId)
                                    .setAssetType(component.type)
                                    .setTitle(component.title)
                                    .setDescription(component.description)
                                    .setDuration(component.duration)
                                    .setImageUri(component.image)
                                    .setIsLocked(component.isLocked)
                                    .setNavigateTo {
                                        // The lambda captures this component, so each card logs
                                        // its own highlight's id and title.
                                        handleHighlightClick(component = component, fenmeLioViewModel, videoId, view = it)
                                    }
                            )
                        }
                        else -> {}
                    }
                }
                return models
            }
        }

        /**
         * Returning false keeps each child view's own layout params instead of taking those of the
         * ViewStub it replaces.
         */
        override fun useViewStubLayoutParams(model: EpoxyModel<*>, modelPosition: Int): Boolean {
            return false
        }
    }
