/*
 * Builds the Epoxy model group for a race route from mixed content blocks. A text block becomes a
 * heading, stage info becomes a stage row, and an image gallery becomes a single image. The
 * children keep the input order, and each child is keyed by the group id plus a type constant for
 * its kind.
 */
package feed.components

import app.epoxy.HeadingBindingModel
import app.epoxy.LayoutIds
import app.epoxy.RouteStageModel
import app.epoxy.SingleImageModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import content.ContentBlock

class RouteGroup(id: String, componentList: List<ContentBlock>) :
  EpoxyModelGroup(LayoutIds.ROUTE_GROUP, buildModels(componentList, id)) {
        init { id(id) }

        companion object {
            /**
             * Each type tag is paired with the group id in a child's ids, with one tag per kind of
             * child model.
             */
            private const val ROUTE_STAGE_TYPE = "routeStage"
            private const val TITLE_HEADING_TYPE = "titleHeading"
            private const val ROUTE_IMAGE_TYPE = "routeImage"

            fun buildModels(componentList: List<ContentBlock>, id: String): List<EpoxyModel<*>> {
                val models = ArrayList<EpoxyModel<*>>()
                // Each matching block adds exactly one child, so two StageInfo blocks give two
                // stage rows. Blocks of any other kind are dropped.
                componentList.forEach { component ->
                    when (component) {
                        is ContentBlock.TextBlock -> {
                            models.add(
                                HeadingBindingModel()
                                    .setTitles(TITLE_HEADING_TYPE, id)
                                    .setTitleText(component.text)
                            )
                        }

                        is ContentBlock.StageInfo -> {
                            models.add(
                                RouteStageModel()
                                    .setIds(ROUTE_STAGE_TYPE, id)
                                    .setStageName(component.stageName)
                                    .setTitle(component.title)
                                    .setDate(component.formattedDate)
                                    .setLocation(component.location)
                                    .setDistance(component.distance)
                            )
                        }

                        is ContentBlock.ImageGallery -> {
                            // Only the first gallery image is shown. For an empty gallery, image
                            // is null and the model is still added, with a null image URL.
                            val image = component.images.firstOrNull()
                            models.add(
                                SingleImageModel()
                                    .setIds(ROUTE_IMAGE_TYPE, id)
                                    .setImage(image?.imageUrl)
                            )
                        }

                        else -> {}
                    }
                }
                return models
            }
        }
    }
