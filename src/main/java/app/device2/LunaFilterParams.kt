/*
 * Builds a comma-joined parameter string from a component's fixed parameters plus the parameter of
 * each filter's selected option.
 */
package app.device2

import com.veltavo.luna.templateengine.LunaComponent

/**
 * Filter i is matched against selectedFilterIds[i], so that list needs an entry for every filter.
 * For example, "a=1" with selected parameters "b=2" and none gives "a=1,b=2". A filter with no
 * matching option or no parameter adds nothing. No leading comma is added when the accumulated
 * string is blank.
 */
fun buildMandatoryParams(lunaComponent: LunaComponent): String =
    lunaComponent.filters.foldIndexed(lunaComponent.mandatoryParams) { index, mandatoryParams, filter ->
        filter.options.find { it.id == lunaComponent.selectedFilterIds[index] }
            ?.parameter
            ?.let { parameter ->
                mandatoryParams +
                        (if (mandatoryParams.isNotBlank()) "," else "") +
                        parameter
            } ?: mandatoryParams
    }
