/*
 * Builds an Epoxy model group of web cards, one per HtmlBlock in the list, each tagged with the
 * group id and the richText type. Other block kinds are skipped.
 */
package feed.components

import app.epoxy.LayoutIds
import app.epoxy.WebCardModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import content.ContentBlock

class RichTextGroup(id: String, componentList: List<ContentBlock>) :
  EpoxyModelGroup(LayoutIds.ITEM_RICH_TEXT, buildModels(id, componentList)) {
        init { id(id) }

        companion object {
            /**
             * A shared type tag passed with the id to every WebCardModel.
             */
            private const val RICH_TEXT_TYPE = "richText"

            fun buildModels(id: String, componentList: List<ContentBlock>): List<EpoxyModel<*>> {
                val models = ArrayList<EpoxyModel<*>>()
                // The list order is kept, so the cards appear in the same order as their
                // HtmlBlocks.
                componentList.forEach { component ->
                    when (component) {
                        is ContentBlock.HtmlBlock -> {
                            models.add(
                                WebCardModel()
                                    .setTextWithExtras(id, RICH_TEXT_TYPE)
                                    .setHtml(component.html)
                            )
                        }
                        else -> {}
                    }
                }
                return models
            }
        }
    }
