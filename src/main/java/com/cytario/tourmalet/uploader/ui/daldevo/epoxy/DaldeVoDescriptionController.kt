/*
 * Builds the Epoxy rows for the description step in a fixed order: media carousel, separator, info
 * row, header and description input. The input's text and both listeners come straight from the
 * view state. A click on the info row only calls the callback passed to the constructor. Each row
 * gets a constant id, so Epoxy can match the rows between rebuilds.
 */
package com.cytario.tourmalet.uploader.ui.daldevo.epoxy

import android.widget.EditText
import app.daldevo.model.DaldevoHeader
import app.ui.extensions.addCarousel
import app.ui.extensions.addSeparator
import app.ui.textinput.UploadDescriptionModel
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.uploader.daldevoDescriptionInfo
import com.cytario.tourmalet.uploader.daldevoHeader
import app.post.state.DaldeVoDescriptionViewState

class DaldeVoDescriptionController(
  private val onNextNavigateBackClicked: () -> Unit
) : TypedEpoxyController<DaldeVoDescriptionViewState>() {

  override fun buildModels(data: DaldeVoDescriptionViewState) {
    addCarousel(data.media)
    addSeparator()
    buildOptionInfo()
    buildDaldevoHeader(data.headerInfo)
    buildDescriptionField(
      data.description,
      data.textWatcher,
      data.mentionsWatcher
    )
  }

  private fun buildDaldevoHeader(header: DaldevoHeader) {
    daldevoHeader {
      // The id joins the constant with header.model, so a header with a different model counts as
      // a new item rather than an update.
      id(DESCRIPTION_HEADER_ID, header.model)
      subcategory(header)
    }
  }

  private fun buildDescriptionField(
    text: String,
    onTextChangeListener: (String, Int) -> Unit,
    onTextWatcher: ((String, EditText) -> Unit)?,
  ) {
    with(UploadDescriptionModel()) {
      id(DESCRIPTION_INPUT_ID)
      descriptionText(text)
      changeListener(onTextChangeListener)
      // The mentions watcher can be null and is passed through unchanged.
      textChangeListener(onTextWatcher)
      addTo(this@DaldeVoDescriptionController)
    }
  }

  private fun buildOptionInfo() {
    daldevoDescriptionInfo {
      id(DESCRIPTION_INFO_ID)
      onInfoClicked { onNextNavigateBackClicked.invoke() }
    }
  }

  companion object {
    private const val DESCRIPTION_HEADER_ID = "description_header_id"
    private const val DESCRIPTION_INPUT_ID = "description_input_id"
    private const val DESCRIPTION_INFO_ID = "description_info_id"
  }
}
