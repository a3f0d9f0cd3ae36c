/*
 * Groups component fields under a type and a title; the fields list can be replaced.
 */
package app.daldevo.component

data class ComponentSection(
    val type: ComponentType,
    val title: String,
    var fields: List<ComponentField>,
)
