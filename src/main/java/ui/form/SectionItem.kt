/*
 * Models a titled section that is either expandable, with its expanded state and click callback,
 * or simple.
 */
package ui.form

sealed class SectionItem(val title: String) {

    class ExpandableSection(
        title: String,
        val isExpanded: Boolean,
        val onExpandClick: () -> Unit
    ) : SectionItem(title)

    class SimpleSection(
        title: String
    ) : SectionItem(title)
}
