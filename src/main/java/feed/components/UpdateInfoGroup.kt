/*
 * Builds a one-model Epoxy group that shows a race update: a title, the update text and a time.
 * Both the title and the time depend on whether a kilometres-to-go value is present. They use the
 * ResourceProvider's locale and format string.
 */
package feed.components

import app.context.ResourceProvider
import app.epoxy.LayoutIds
import app.epoxy.RaceUpdateModel
import app.epoxy.ResourceIdsH
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import content.ContentBlock
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class UpdateInfoGroup(updateId: String, component: ContentBlock.RouteProgress, resources: ResourceProvider) :
  EpoxyModelGroup(LayoutIds.UPDATE_INFO_GROUP, buildModels(updateId, component, resources)) {

        init { id(updateId) }

        companion object {
            fun buildModels(updateId: String, component: ContentBlock.RouteProgress, resources: ResourceProvider): List<EpoxyModel<*>> {
                val models = ArrayList<EpoxyModel<*>>()
                val locale = resources.locale
                // A negative kmToGo means there is no distance. Because the test is negated, NaN
                // also goes down the first branch. With the "0.#" pattern, 12.34 becomes "12.3"
                // and 5.0 becomes "5".
                val (title, timestamp) = if (!(component.kmToGo < 0.0)) {
                    val rawTitle = resources.getFormattedString(
                        ResourceIdsH.kmToGoFormat,
                        DecimalFormat("0.#").format(component.kmToGo)
                    )
                    // Uses a 12-hour clock with an am/pm marker, so 14:05 formats as 02:05 PM in
                    // an English locale.
                    val formattedDate = SimpleDateFormat("hh:mm aa", locale).format(
                        component.updatedTimestamp
                    )
                    rawTitle to formattedDate
                } else {
                    val formattedDate = SimpleDateFormat("hh:mm aa", locale).format(
                        component.updatedTimestamp
                    )
                    // Without a distance, the time moves into the title slot and the timestamp
                    // slot is left empty.
                    formattedDate to ""
                }
                models.add(
                    RaceUpdateModel()
                        .setKey(updateId)
                        .setUpdateTitle(title)
                        .setUpdateBody(component.updateText)
                        .setUpdateTimestamp(timestamp)
                )
                return models
            }
        }

        override fun useViewStubLayoutParams(model: EpoxyModel<*>, modelPosition: Int): Boolean {
            return false
        }
    }
