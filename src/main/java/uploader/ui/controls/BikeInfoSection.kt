/*
 * Renders the bike-details section of a Compose form: a header, then a padded column holding a
 * label, a media carousel, three single-line text fields, a bike-type dropdown and a description
 * field. Every field reads its text from viewState.bikeInfo.fields and reports each edit by
 * passing a BikeInfoFieldValue variant to events.onPageChanged. The caller stores the new value
 * and sends it back on the next recomposition. The dropdown and the description field also keep
 * their own remembered display state, which is reset only when the stored value becomes empty.
 */
package uploader.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.dalledex.DaldeVoUIState
import app.res.ids2.R
import app.theme.ThemeColors
import app.ui2.getTextByName
import ui.callbacks2.PlayerCallbacks
import ui.form.SectionItem
import ui.text2.InputPlaceholder as inputPlaceholder
import ui.text2.outlinedTextFieldColors
import app.daldevo.component.ComponentLabel as BikeInfoFieldValue
import uploader.ui.controls.UploadMediaCarousel as uploadMediaCarousel
import uploader.widget.MentionHighlightTransformation
import ui2.HashtagsState

/**
 * Holds no state of its own. Each text field is controlled by viewState, so a field only changes
 * when the caller writes the new value into viewState.bikeInfo.fields. The manufacturer edit is
 * sent as Body, the model edit as Hint and the year edit as ErrorText, while the year field only
 * shows the isYearError flag it is given.
 */
@Composable
fun BikeInfoSection(
    viewState: DaldeVoUIState,
    events: PlayerCallbacks,
) {

    //region form section header
    DaldeVoHeader(
        daldeVoHeaderUI = SectionItem.SimpleSection(title = stringResource(id = R.string.bikeInfoTitle)),
    )
    //endregion

    //region form fields
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .testTag("bikeInfoSectionTestTag")
    ) {

        // These strings are resolved once per composition and reused for the visible label, the
        // placeholders and the accessibility descriptions below.
        val bikeNameDesc = stringResource(id = R.string.bikeNameLabel)
        val fieldPlaceholder = stringResource(id = R.string.bikeFieldPlaceholder)
        val bikeModelDesc = stringResource(id = R.string.bikeModelLabel)
        val bikeYearDesc = stringResource(id = R.string.bikeYearLabel)
        val bikeSizeDesc = stringResource(id = R.string.bikeSizeLabel)
        val description = stringResource(id = R.string.bikeDescriptionLabel)

        //region bike name field
        Text(
            text = bikeNameDesc,
            modifier = Modifier.semantics { contentDescription = bikeNameDesc },
            color = ThemeColors.slate,
            style = MaterialTheme.typography.body1
        )
        // The carousel is drawn between the first label and the first text field with its add
        // button shown. Its height comes from a dimension resource, not from the 16.dp paddings
        // used around it.
        uploadMediaCarousel(
            itemsMedia = viewState.mediaItems,
            events = events,
            showAddButton = true,
            modifier = Modifier.height(dimensionResource(id = R.dimen.mediaCarouselHeight))
        )
        // Shows fields.manufacturer and forwards each keystroke as Body(it). The placeholder joins
        // a label and the shared placeholder text as "label (placeholder)".
        OutlinedTextField(
            modifier = Modifier
                .semantics { contentDescription = bikeModelDesc }
                .padding(top = 16.dp)
                .fillMaxWidth(),
            value = viewState.bikeInfo.fields.manufacturer.value,
            onValueChange = {
                events.onPageChanged(BikeInfoFieldValue.Body(it))
            },
            placeholder = { inputPlaceholder(text = "$bikeModelDesc ($fieldPlaceholder)") },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            shape = MaterialTheme.shapes.small,
            colors = outlinedTextFieldColors(),
        )
        //endregion


        //region bike model field
        OutlinedTextField(
            modifier = Modifier
                .semantics { contentDescription = bikeYearDesc }
                .padding(top = 16.dp)
                .fillMaxWidth(),
            value = viewState.bikeInfo.fields.model.value,
            onValueChange = {
                events.onPageChanged(BikeInfoFieldValue.Hint(it))
            },
            placeholder = { inputPlaceholder(text = "$bikeYearDesc ($fieldPlaceholder)") },
            label = null,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            shape = MaterialTheme.shapes.small,
            colors = outlinedTextFieldColors(),
        )
        //endregion

        //region bike YOM field
        OutlinedTextField(
            modifier = Modifier
                .semantics { contentDescription = bikeYearDesc }
                .padding(top = 16.dp)
                .fillMaxWidth(),
            value = viewState.bikeInfo.fields.year.value,
            onValueChange = {
                events.onPageChanged(BikeInfoFieldValue.ErrorText(it))
            },
            placeholder = { inputPlaceholder(text = "$bikeYearDesc ($fieldPlaceholder)") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            isError = viewState.bikeInfo.isYearError,
            singleLine = true,
            shape = MaterialTheme.shapes.small,
            colors = outlinedTextFieldColors(),
        )
        //endregion


        BikeTypeDropdown(viewState = viewState, events = events)

        //region description field
        DaldeVoDescription(
            value = viewState.bikeInfo.fields.description.value,
            label = description,
            hashtagsState = viewState.hashtags,
            onChange = { events.onPageChanged(it) },
        )

        //endregion
    }
    //endregion
}

/**
 * ExposedDropdownMenuBox and exposedDropdownSize are experimental Material APIs, which is why the
 * opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BikeTypeDropdown(
    viewState: DaldeVoUIState,
    events: PlayerCallbacks,
) {

    // Toggled by ExposedDropdownMenuBox when the field is tapped, and set to false when the menu
    // is dismissed or an option is picked.
    val expanded = remember {
        mutableStateOf(false)
    }

    val description = stringResource(id = R.string.bikeTypeLabel)

    // Holds the localised label of the picked option, not the stored value. It starts empty and
    // survives recomposition through remember, so a non-empty stored bike type does not by itself
    // put text here.
    val selectedOptionText = remember {
        mutableStateOf("")
    }

    val fieldPlaceholder = stringResource(id = R.string.bikeFieldPlaceholder)

    // Clear the shown selection when the stored bike type is empty
    if (viewState.bikeInfo.fields.bikeType.value.isEmpty()) {
        // This write happens during composition. Because mutableStateOf compares values by
        // equality by default, writing an equal empty string does not trigger another
        // recomposition.
        selectedOptionText.value = viewState.bikeInfo.fields.bikeType.value
    }

    Box(modifier = Modifier) {
        // The box supplies the click handling that toggles expanded, and the scope that
        // exposedDropdownSize needs.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = !expanded.value }
        ) {
            // The field is read-only and has a no-op onValueChange, so only a menu click can
            // change the text it shows.
            OutlinedTextField(
                modifier = Modifier
                    .semantics { contentDescription = description }
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                value = selectedOptionText.value,
                onValueChange = {},
                readOnly = true,
                label = null,
                placeholder = { inputPlaceholder(text = "$description ($fieldPlaceholder)") },
                trailingIcon = { Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null) },
                shape = MaterialTheme.shapes.small,
                colors = outlinedTextFieldColors(),
            )
            // exposedDropdownSize makes the menu match the width of the anchoring text field.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.exposedDropdownSize()
            ) {
                // One menu item is built for each entry in viewState.bikeTypes, in list order. An
                // empty list gives an empty menu.
                viewState.bikeTypes.forEach {
                    // The display label is looked up at runtime from the option's localisedKey,
                    // then converted to a String for display and storage.
                    val key = LocalContext.current.getTextByName(
                        stringName = it.localisedKey,
                    ).toString()
                    // A click stores the label for display, closes the menu, and sends
                    // Title(it.value). The stored value is the option's value, not the label that
                    // is shown.
                    DropdownMenuItem(
                        onClick = {
                            selectedOptionText.value = key
                            expanded.value = false
                            events.onPageChanged(BikeInfoFieldValue.Title(it.value))
                        }
                    ) {
                        Text(text = key)
                    }
                }
            }
        }
    }
}

/**
 * Keeps a local TextFieldValue so the cursor and selection survive recomposition. Text changes are
 * forwarded through onChange as Subtitle.
 */
@Composable
private fun DaldeVoDescription(
    value: String,
    label: String,
    hashtagsState: HashtagsState,
    onChange: (BikeInfoFieldValue) -> Unit,
) {

    // Starts from the first value passed in. Later non-empty values from the caller do not replace
    // the remembered text; only the empty-value branch below resets it.
    val textFieldState = remember {
        mutableStateOf(TextFieldValue(text = value))
    }

    // A new transformation object is created on every recomposition, and it is used only by
    // visualTransformation.
    val transformation = MentionHighlightTransformation()

    // Clear the field text when the stored value is empty
    if (value.isEmpty()) {
        // Only the text is replaced, while copy keeps the rest of the TextFieldValue. For example,
        // if the stored value goes from "abc" to "", the field shows "" on this recomposition.
        textFieldState.value = textFieldState.value.copy(
            text = value,
        )
    }

    // The visual transformation only styles what is displayed, using hashtagsState.hashtagsInText.
    // The text kept in textFieldState and sent through onChange is left unchanged.
    OutlinedTextField(
        value = textFieldState.value,
        onValueChange = {
            textFieldState.value = it
            if (value != it.text) {
                // Fires only when the text differs from the stored value. If the stored value is
                // "abc" and the user types "d", Subtitle("abcd") is sent. Moving the cursor inside
                // "abc" keeps the text equal, so only the local state updates.
                onChange(BikeInfoFieldValue.Subtitle(it.text))
            }
        },
        placeholder = { inputPlaceholder(text = label) },
        modifier = Modifier
            .semantics { contentDescription = label }
            .padding(top = 16.dp)
            .fillMaxWidth()
            .heightIn(max = 120.dp),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        ),
        visualTransformation = { text ->
            transformation.applyMentionsAndHashtags(
                text = text,
                hashtagsInText = hashtagsState.hashtagsInText,
            )
        },
        shape = MaterialTheme.shapes.small,
        colors = outlinedTextFieldColors(),
    )
}
