/*
 * Epoxy model that draws a list of field groups into a single container and rebuilds every child
 * view on each bind. Callers must set groupsUI and onTextChange before the first bind, because
 * both are lateinit and renderGroups reads them. Each group adds a GroupTitleView, followed by one
 * InputFieldView per field, and every field shares the same onTextChange callback.
 */
package app.formfields

import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.daldevo.model.FieldGroupUI
import app.daldevo.model.FieldUI
import formui.R
import epoxyholder.BaseEpoxyHolder
import app.inputfield.GroupTitleView
import app.inputfield.InputFieldView

abstract class FieldGroupAdapter : EpoxyModelWithHolder<FieldGroupAdapter.FieldGroupHolder>() {

    lateinit var groupsUI: List<FieldGroupUI>
    lateinit var onTextChange: (FieldUI) -> Unit

    override fun bind(holder: FieldGroupHolder) {
        renderGroups(holder)
    }

    override fun bind(holder: FieldGroupHolder, payloads: MutableList<Any?>) {
        super.bind(holder, payloads)
        renderGroups(holder)
    }

    private fun renderGroups(holder: FieldGroupHolder) = holder.fieldsContainer.apply {
        // Clearing the container first keeps a rebind from stacking new views on top of the
        // previous render.
        removeAllViews()
        groupsUI.forEachIndexed { groupIndex, fieldsGroup ->

            // Title
            GroupTitleView(context).apply {
                setGroupText(fieldsGroup.title)
                holder.fieldsContainer.addView(this)
            }

            // Fields
            fieldsGroup.fields.forEachIndexed { index, field ->
                InputFieldView(context).apply {
                    // With 2 groups of 3 fields, only field index 2 of group index 1 gets isLast
                    // true; if the last group is empty, no field is marked last.
                    bindField(
                        field = field,
                        onFieldUITextChange = onTextChange,
                        // If it's last group, and last field in that group, then it's last
                        isLast = groupIndex == groupsUI.size - 1 && index == fieldsGroup.fields.size - 1
                    )
                    holder.fieldsContainer.addView(this)
                }
            }
        }
    }

    class FieldGroupHolder : BaseEpoxyHolder() {
        val fieldsContainer: LinearLayout by bind(R.id.fields_container)
    }
}
