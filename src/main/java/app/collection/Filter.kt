/*
 * Builds Filter values either from a collection whose first item has a default-type marker or from
 * SFilters models. fromCollection turns each collection item into an option through FilterOption,
 * while fromSFilters copies the model's fields and falls back to empty lists.
 */
package app.collection

import com.veltavo.sonicclient.model.SFilters
import java.io.Serializable

data class Filter (val id: String?,
                   val options: List<FilterOption>,
                   val multiSelect: Boolean?,
                   val initialSelectedId: List<String>) : Serializable {

    companion object {
        val defaultTypes = listOf(Marker.FourthMarker)

        /**
         * Only the first item's content type decides. An empty collection gives a null type, which
         * never matches, so fromCollection returns null.
         */
        private fun Collection.matchesType() =  defaultTypes.contains(items.firstOrNull()?.contentType)

        @JvmStatic
        fun fromCollection(collection: Collection): Filter? = collection
                .takeIf { it.matchesType() }
                ?.let { matching ->
                    Filter(
                            id = collection.items.first().contentType.keyFor(),
                            options = matching.items.map(FilterOption.Companion::fromCollectionItem),
                            multiSelect = false,
                            initialSelectedId = listOfNotNull(matching.items.firstOrNull()?.primaryId)
                    )
                }


        @JvmStatic
        fun fromSFilters(sFilter: SFilters) = Filter(
                id = sFilter.id,
                options = sFilter.options?.map(FilterOption.Companion::fromSFilterOptions) ?: emptyList(),
                multiSelect = sFilter.multiSelect,
                initialSelectedId = sFilter.initiallySelectedOptionIds ?: emptyList()
        )

        /**
         * A null input list gives null, not an empty list.
         */
        @JvmStatic
        fun fromSFiltersList(filters: List<SFilters>?): List<Filter>? =
                filters?.map(Filter.Companion::fromSFilters)
    }

}
