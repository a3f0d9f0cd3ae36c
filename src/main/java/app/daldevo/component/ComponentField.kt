/*
 * Holds one component entry: its kind, placeholder text and editable value.
 */
package app.daldevo.component

data class ComponentField(
    val type: ComponentKind,
    val placeholderText: String,
    var value: String = "",
)
