package app.formfields

import android.view.ViewParent
import app.daldevo.model.FieldGroupUI
import app.daldevo.model.FieldUI
import formui.R

/**
 * The field groups row of the daldevo steps' lists: FieldGroupAdapter with its layout and holder, and the
 * setters the steps' controllers chain. Equal groups make equal models, so a list rebuilt with other groups
 * (new values, errors) rebinds the row.
 */
class FieldGroupsModelBuilder : FieldGroupAdapter() {

    override fun getDefaultLayout(): Int = R.layout.view_holder_field_groups

    override fun createNewHolder(parent: ViewParent): FieldGroupHolder = FieldGroupHolder()

    override fun id(key: CharSequence?): FieldGroupsModelBuilder = apply { super.id(key) }

    fun fieldGroups(groups: List<FieldGroupUI>): FieldGroupsModelBuilder = apply {
        onMutation()
        groupsUI = groups
    }

    fun onFieldChanged(listener: (FieldUI) -> Unit): FieldGroupsModelBuilder = apply {
        onMutation()
        onTextChange = listener
    }

    override fun equals(other: Any?): Boolean =
        other is FieldGroupsModelBuilder && super.equals(other) && groupsUI == other.groupsUI

    override fun hashCode(): Int = 31 * super.hashCode() + groupsUI.hashCode()
}
