/*
 * Builds the upload details screen: a top bar with a post button, a title field, a description
 * field that highlights mentions and hashtags, a draft area, a media carousel, a status view and
 * an options bar that opens a bottom sheet of options. UploaderDetails owns the bottom sheet state
 * and passes its collapse action down as onReset. Tapping either text field, tapping the
 * background or opening the software keyboard collapses the sheet, and the options bar expands it.
 * Each text field keeps its own TextFieldValue: edits go out through onTitle and onSubtitle, and
 * text inserted from outside comes in through ExternalInputAdded, which updateTextField applies
 * and then clears through onResume. The description's text layout gives the cursor's pixel
 * position, which places the mention suggestions dialog.
 */
package app.ui.singletons

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.launch
import app.composables.KeyboardState
import app.composables.keyboardAsState
import app.compose.buttons.ToolbarButton
import app.modifiers.noRippleClickable
import app.theme.ThemeColors
import toolbar.TourmaletToolbar as AppToolbar
import toolbar.ToolbarNavigation as BackNavigation
import app.dalledex.UploadUIState
import compose.extensions.dpToPx
import ui.callbacks2.NavigationCallbacks
import ui.callbacks2.ScreenCallbacks
import ui.callbacks2.UploadOptionsBarEvents
import ui.callbacks2.UploadOptionsSheetEvents
import ui.dialogs.PostsErrorDialog
import ui.dialogs.UserBannedDialog
import ui.form.DescriptionFieldUI
import app.uistate.ScreenState as UploadOption
import ui2.TextInputEvent as ExternalInput
import ui2.HashtagsState
import ui2.MentionsState
import ui2.UploadField
import ui.tokens.SpacingTokens
import uploader.R
import uploader.ui.controls.MentionSuggestionsDialog
import uploader.ui.controls.UploadMediaCarousel as UploadAttachments
import uploader.ui.controls.UploadDraft
import uploader.ui.controls.UploadOptionsBar
import uploader.ui.controls.UploadOptionsSheet
import uploader.ui.controls.UploadStatus
import uploader.widget.MentionHighlightTransformation

/**
 * Shows every snackbar from the given host with a fixed dark gray background.
 */
@Composable
private fun SnackbarHostDarkBackground(snackbarHostState: SnackbarHostState) =
  SnackbarHost(snackbarHostState, snackbar = { Snackbar(snackbarData = it, backgroundColor = Color.DarkGray) })

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun TopBarContent(uiState: UploadUIState, events: ScreenCallbacks) {
  val keyboard = LocalSoftwareKeyboardController.current
  // A header that is empty or only whitespace falls back to the default title string, so "  "
  // shows the default and "Photos" shows as is.
  val category = uiState.uploadPostHeader.takeIf { it.isNotBlank() }
  val title = category ?: stringResource(R.string.upload_title_default)
  AppToolbar(
    title = title,
    navigation = BackNavigation(events::onCancel),
  ) {
    // The post button is enabled only while shareButtonEnabled is true; pressing it hides the
    // software keyboard, if a controller exists, and then reports the action through onStop.
    ToolbarButton(
      stringResource(R.string.post),
      {
        keyboard?.hide()
        events.onStop()
      },
      enabled = uiState.shareButtonEnabled,
    )
  }
}

@Composable
private fun UploadContent(
  uiState: UploadUIState,
  events: ScreenCallbacks,
  modifier: Modifier,
  onReset: () -> Unit,
) {
  // The rows stack top to bottom. The description has weight 1 without fill, so it takes at most
  // the height left over by the other rows and scrolls inside it, rather than pushing the carousel
  // off screen.
  Column(modifier) {
    UploadTitle(
      uiState.uploadFields.title,
      uiState.uploadFields.externalInput,
      events,
      onReset,
      Modifier,
    )
    UploadDescription(
      DescriptionFieldUI(uiState.uploadFields.description, uiState.descriptionPlaceholder),
      uiState.uploadFields.externalInput,
      uiState.mentions,
      uiState.hashtags,
      events,
      onReset,
      Modifier.weight(1f, fill = false),
    )
    UploadDraft(uiState.uploadDraftState, events)
    // The carousel's height comes from a dimension resource, and the category's flag decides
    // whether an empty carousel is shown.
    UploadAttachments(
      uiState.mediaItems,
      events,
      uiState.category.displayEmptyMediaCarousel,
      Modifier.height(dimensionResource(R.dimen.upload_attachments_height)),
    )
  }
}

@Composable
private fun UploadDescription(
  field: DescriptionFieldUI,
  externalInput: ExternalInput,
  mentions: MentionsState,
  hashtags: HashtagsState,
  events: NavigationCallbacks,
  onReset: () -> Unit,
  modifier: Modifier,
) {
  val text = field.description
  // A blank placeholder from state falls back to the default description placeholder string, which
  // also serves as the field's content description.
  val placeholder = field.placeholder.takeIf { it.isNotBlank() } ?: stringResource(R.string.description_placeholder)
  // The field's start padding in pixels, which is added to the cursor's x position so the
  // suggestions dialog lines up with the padded text.
  val descriptionPaddingPx = dpToPx(SpacingTokens.largeSpacing)
  val mentionTransform = MentionHighlightTransformation()
  var descriptionState by remember { mutableStateOf(TextFieldValue(text)) }
  // Cursor position (x, y) used to place the mention suggestions.
  var descriptionOffset by remember { mutableStateOf(0) }
  // Holds the bottom of the cursor's line in pixels, set in onTextLayout; it becomes the y value
  // of the dialog offset.
  var titleOffset by remember { mutableStateOf(0) }
  // The field state is remembered once with no key, so later changes to the description reach it
  // only through this insertion branch. Typing goes the other way, through onSubtitle.
  if (externalInput is ExternalInput.ExternalInputAdded && externalInput.textField == UploadField.DESCRIPTION) {
    // This runs during composition and calls onResume (which clears the insertion) each time. The text comes
    // from the description and the cursor comes from the insertion.
    descriptionState = updateTextField(externalInput, text, descriptionState, events::onResume)
  }

  Box(modifier) {
    val descriptionModifier = Modifier
      .onFocusChanged { state -> if (state.isFocused) events.onNavigate(UploadField.DESCRIPTION) }
      .semantics { contentDescription = placeholder }
      .fillMaxWidth()
      .padding(
        start = SpacingTokens.largeSpacing,
        top = SpacingTokens.smallSpacing,
        end = SpacingTokens.largeSpacing,
        bottom = SpacingTokens.smallSpacing,
      )
      .verticalScroll(rememberScrollState())
    // A tap on the field collapses the bottom sheet.
    val interactionSource = remember { MutableInteractionSource() }.also { source ->
      LaunchedEffect(source) {
        // The effect key never changes, so this collection lasts as long as the field stays in
        // composition; only a Release, when a press ends on the field, calls onReset, not a Press
        // or a Cancel.
        source.interactions.collect { interaction ->
          if (interaction is PressInteraction.Release) {
            onReset()
          }
        }
      }
    }
    // onValueChange always stores the new value, so cursor and selection moves are kept locally,
    // but it calls onSubtitle only when the text differs from the description passed in, so a pure
    // cursor move sends nothing.
    BasicTextField(
      value = descriptionState,
      onValueChange = { newVal ->
        descriptionState = newVal
        if (text != newVal.text) {
          events.onSubtitle(newVal.text)
        }
      },
      modifier = descriptionModifier,
      textStyle = MaterialTheme.typography.body1.copy(color = ThemeColors.textColor),
      keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
      visualTransformation = VisualTransformation {
        // The highlighting is drawn from the mention and hashtag lists in state, which are matched
        // against the current text each time the field is transformed.
        mentionTransform.applyMentionsAndHashtags(it, mentions.mentionsInText, hashtags.hashtagsInText)
      },
      onTextLayout = { layout ->
        descriptionOffset = toVisualOffsetWithX(layout, descriptionState, descriptionPaddingPx)
        titleOffset = toLayoutOffset(layout, descriptionState)
      },
      interactionSource = interactionSource,
      decorationBox = { innerTextField ->
        Box(Modifier.fillMaxWidth()) {
          // The placeholder shows only while the passed-in description is empty, and it is drawn
          // beneath the editable text.
          if (text.isEmpty()) {
            Text(
              placeholder,
              color = ThemeColors.placeholderColor,
              style = MaterialTheme.typography.body1,
            )
          }
          // innerTextField must be called here for the editable text and cursor to appear at all.
          innerTextField()
        }
      },
    )
    // The dialog offset is measured from the Box's top-left corner and recomputed on each text
    // layout. For example, a cursor 120 px across on a line ending 80 px down, with 48 px of
    // padding, gives IntOffset(168, 80).
    MentionSuggestionsDialog(
      mentions.mentionSuggestions,
      events,
      IntOffset(descriptionOffset, titleOffset),
    )
  }
}

@Composable
private fun UploadTitle(
  title: String,
  externalInput: ExternalInput,
  events: NavigationCallbacks,
  onReset: () -> Unit,
  modifier: Modifier,
) {
  val label = stringResource(R.string.upload_title)
  // Like the description, this value is remembered once with no key, so a new title from outside
  // reaches it only through the insertion branch below.
  var titleState by remember { mutableStateOf(TextFieldValue(title)) }
  // When an insertion targets the title, the text becomes the incoming title, the cursor moves to
  // the insertion's end position and onResume clears the insertion.
  if (externalInput is ExternalInput.ExternalInputAdded && externalInput.textField == UploadField.TITLE) {
    titleState = updateTextField(externalInput, title, titleState, events::onResume)
  }
  // Focusing the title reports TITLE through onNavigate, and the label doubles as its content
  // description.
  val titleModifier = modifier
    .onFocusChanged { state -> if (state.isFocused) events.onNavigate(UploadField.TITLE) }
    .semantics { contentDescription = label }
    .fillMaxWidth()
    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 4.dp)
  // A tap on the field collapses the bottom sheet.
  val interactionSource = remember { MutableInteractionSource() }.also { source ->
    LaunchedEffect(source) {
      source.interactions.collect { interaction ->
        if (interaction is PressInteraction.Release) {
          onReset()
        }
      }
    }
  }

  // singleLine stops Enter from adding a newline, and the keyboard shows a Next action in place of
  // Done.
  BasicTextField(
    value = titleState,
    onValueChange = { newVal ->
      titleState = newVal
      if (title != newVal.text) {
        events.onTitle(newVal.text)
      }
    },
    modifier = titleModifier,
    textStyle = MaterialTheme.typography.h4.copy(color = ThemeColors.textColor),
    keyboardOptions = KeyboardOptions(
      capitalization = KeyboardCapitalization.Sentences,
      imeAction = ImeAction.Next,
    ),
    singleLine = true,
    interactionSource = interactionSource,
    decorationBox = { innerTextField ->
      Box(Modifier.fillMaxWidth()) {
        // The label stands in as the placeholder while the passed-in title is empty, in the same
        // h4 style as the title text.
        if (title.isEmpty()) {
          Text(
            label,
            color = ThemeColors.placeholderColor,
            style = MaterialTheme.typography.h4,
          )
        }
        innerTextField()
      }
    },
  )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun UploaderDetails(viewState: UploadUIState, events: ScreenCallbacks) {
  val keyboard = LocalSoftwareKeyboardController.current
  val scope = rememberCoroutineScope()
  val scaffoldState = rememberScaffoldState()
  // The sheet starts expanded, and with a peek height of 0 a collapsed sheet is fully hidden.
  val state = rememberBottomSheetScaffoldState(
    bottomSheetState = rememberBottomSheetState(BottomSheetValue.Expanded),
  )
  // Collapsing is a suspending animation, so it runs in the remembered scope, and it does nothing
  // unless the sheet is expanded, so repeated calls are harmless.
  val collapse: () -> Unit = {
    scope.launch {
      if (state.bottomSheetState.isExpanded) {
        state.bottomSheetState.collapse()
      }
    }
  }
  // The keyboard is hidden before expanding because, while it stays open, the check below
  // collapses the sheet again on the next recomposition.
  val expand: () -> Unit = {
    scope.launch {
      if (state.bottomSheetState.isCollapsed) {
        keyboard?.hide()
        state.bottomSheetState.expand()
      }
    }
  }
  // This runs during every recomposition while the keyboard is open and launches a collapse each
  // time; once the sheet is collapsed the launched block does nothing.
  if (keyboardAsState().value == KeyboardState.Opened) {
    collapse()
  }
  val shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
  BottomSheetScaffold(
    sheetContent = {
      UploadOptionsSheet(
        object : UploadOptionsSheetEvents {
          override fun onDismiss() {
            collapse()
          }

          // Options picked in the sheet and in the options bar both go to onState.
          override fun onOptionSelected(option: UploadOption) {
            events.onState(option)
          }
        },
      )
    },
    scaffoldState = state,
    sheetShape = shape,
    sheetPeekHeight = 0.dp,
  ) {
    // Taps on the screen's background collapse the sheet through both handlers; the clickable also
    // calls onLoad before collapsing.
    Scaffold(
      modifier = Modifier
        .pointerInput(Unit) { detectTapGestures(onTap = { collapse() }) }
        .noRippleClickable {
          events.onLoad()
          collapse()
        },
      scaffoldState = scaffoldState,
      topBar = { TopBarContent(viewState, events) },
      snackbarHost = { SnackbarHostDarkBackground(it) },
    ) { paddingValues ->
      ConstraintLayout(
        modifier = Modifier
          .fillMaxSize()
          .testTag("content_tag_layout")
          .padding(bottom = paddingValues.calculateBottomPadding()),
      ) {
        // The content fills the space between the top of the layout and the top of the options
        // bar, stretching in both directions.
        val (content, optionsBar) = createRefs()
        UploadContent(
          viewState,
          events,
          Modifier.constrainAs(content) {
            linkTo(top = parent.top, bottom = optionsBar.top)
            linkTo(start = parent.start, end = parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
          },
          collapse,
        )
        // UploadStatus has no constraints, so the ConstraintLayout places it at its top-left
        // corner, over the content.
        UploadStatus(viewState.uploadStatus, events)
        UploadOptionsBar(
          object : UploadOptionsBarEvents {
            override fun onShowOptions() {
              expand()
            }

            override fun onOptionSelected(option: UploadOption) {
              events.onState(option)
            }
          },
          Modifier.constrainAs(optionsBar) {
            // A bias of 1 pins the options bar to the bottom of the space between the content and
            // the parent's bottom.
            linkTo(top = content.bottom, bottom = parent.bottom, bias = 1f)
          },
        )
      }
      // The error dialog is always composed with the current post errors and dismisses through
      // onPause; the banned dialog appears only while isUserBanned is true and exits through
      // onFinish.
      PostsErrorDialog(viewState.postErrors, events::onPause)
      if (viewState.isUserBanned) {
        UserBannedDialog(events::onFinish)
      }
    }
  }
}

/** Applies text inserted from outside the field and places the cursor at the given position. */
private fun updateTextField(
  input: ExternalInput.ExternalInputAdded,
  text: String,
  textFieldValue: TextFieldValue,
  onConsumed: () -> Unit,
): TextFieldValue {
  // The insertion is marked as consumed before the new value is returned. Because TextFieldValue
  // keeps the selection within the text, an end position past the end puts the cursor at the end:
  // text "hi @ann " with end position 8 puts the cursor after the trailing space.
  onConsumed()
  return textFieldValue.copy(text = text, selection = TextRange(input.endPosition))
}

private fun toLayoutOffset(textLayoutResult: TextLayoutResult, textFieldValue: TextFieldValue, yOffset: Int = 0): Int {
  // Finds the line holding the selection end and returns that line's bottom in pixels plus
  // yOffset, which is left at 0 here; with 40 px lines, a cursor on the second line gives 80.
  return textLayoutResult.getLineBottom(textLayoutResult.getLineForOffset(textFieldValue.selection.end)).toInt() + yOffset
}

private fun toVisualOffsetWithX(textLayoutResult: TextLayoutResult, textFieldValue: TextFieldValue, xOffset: Int): Int {
  // Returns the x pixel position of the selection end in the primary text direction, plus xOffset,
  // which here is the field's start padding.
  return textLayoutResult.getHorizontalPosition(textFieldValue.selection.end, true).toInt() + xOffset
}
