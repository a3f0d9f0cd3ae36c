/*
 * Renders component sections as collapsible groups of single-line text fields and passes edits up
 * to the caller. showComponentFields walks the sections in list order and hands each one to
 * showSection. showSection keeps its own expanded flag, draws a header that flips that flag, and
 * animates a column of fields in and out. The text fields store no text of their own. Each shows
 * its field's current value and sends every change, tagged with the section type and field type,
 * to the caller, so the caller must supply updated sections for an edit to appear.
 */
package uploader.ui.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.daldevo.component.ComponentKind
import app.daldevo.component.ComponentSection
import app.daldevo.component.ComponentType
import ui.form.SectionItem as SectionHeaderState
import uploader.ui.controls.DaldeVoHeader as SectionHeader
import ui.text2.InputPlaceholder as inputPlaceholder
import ui.text2.outlinedTextFieldColors

/**
 * Display each of the [componentSections] as a collapsible section of text fields
 *
 * @param fieldValueChanged is called when one of the fields have their value changed
 */
@Composable
fun showComponentFields(
    componentSections: List<ComponentSection>,
    fieldValueChanged: (type: ComponentType, kind: ComponentKind, value: String) -> Unit
) {
    // An empty list draws nothing. Each section gets its own expanded flag, and that flag is
    // remembered by its call position in this loop rather than by section, so reordering the list
    // moves flags between sections.
    componentSections.forEach { componentSection ->
        showSection(componentSection, fieldValueChanged)
    }
}

/**
 * Display a single [ComponentSection] and its [ComponentSection.fields]
 *
 * @param [section] is the [ComponentSection] that should be displayed
 */
@Composable
private fun showSection(section: ComponentSection,
                fieldValueChanged: (type: ComponentType, kind: ComponentKind, value: String) -> Unit) {
    // Every section starts collapsed. The flag lives only while this section stays in the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // The header receives the current flag and a toggle lambda. A tap flips the flag, which
    // recomposes the header with the new state and drives the AnimatedVisibility below.
    SectionHeader(SectionHeaderState.ExpandableSection(section.title, expanded) {
        expanded = !expanded
    })
    // The fields are composed only while the section is expanded or still animating in or out.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        // The column's bottom padding, together with each field's top padding, gives a 16 dp gap
        // above every field and below the last one.
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
            for (field in section.fields)
                // The field is controlled: typing "a" into an empty field calls
                // fieldValueChanged(section.type, field.type, "a"), and the field stays empty
                // unless the caller updates field.value. The placeholder text also serves as the
                // semantics description, so the field keeps a label after text is entered.
                OutlinedTextField(
                    value = field.value,
                    onValueChange = { value ->
                        fieldValueChanged(section.type, field.type, value)
                    },
                    modifier = Modifier
                        .semantics { contentDescription = field.placeholderText }
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    placeholder = { inputPlaceholder(field.placeholderText) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    shape = MaterialTheme.shapes.medium,
                    colors = outlinedTextFieldColors(),
                )
        }
    }
}
