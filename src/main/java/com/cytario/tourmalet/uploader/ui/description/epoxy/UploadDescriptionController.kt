/*
 * Builds the upload description screen from one state object: a media carousel, a separator, then
 * a title input and a description input. Both inputs report edits to the same state-supplied text
 * watcher, and only the description also gets the optional mentions watcher.
 */
package com.cytario.tourmalet.uploader.ui.description.epoxy

import android.widget.EditText
import app.post.state.UploadDescriptionViewState as UploadDescriptionState
import app.ui.extensions.addCarousel
import app.ui.extensions.addSeparator
import app.ui.textinput.UploadDescriptionModel
import app.ui.textinput.UploadTitleModel
import com.airbnb.epoxy.TypedEpoxyController

class UploadDescriptionController : TypedEpoxyController<UploadDescriptionState>(){

  /**
   * Fixed ids let Epoxy match the title and description models across rebuilds, so new data
   * updates the same rows instead of replacing them.
   */
  companion object{
    private const val TITLE_ID = "titleId"
    private const val DESCRIPTION_ID = "descriptionId"
  }

  private fun buildDescriptionField(description: String,
                                    textWatcher: (String, Int) -> Unit,
                                    mentionsWatcher: ((String, EditText) -> Unit)?){
    UploadDescriptionModel().withId(DESCRIPTION_ID)
      .descriptionText(description)
      .changeListener(textWatcher)
      .textChangeListener(mentionsWatcher)
    .addTo(this)
  }


  private fun buildTitleField(title: String, textWatcher: (String, Int) -> Unit){
    UploadTitleModel().withId(TITLE_ID)
      .title(title)
      .titleChangeListener(textWatcher)
      .addTo(this)
  }

  override fun buildModels(data: UploadDescriptionState) {
    addCarousel(data.media)
    addSeparator()
    buildTitleField(data.title, data.textWatcher)
    // The description takes the shared textWatcher plus mentionsWatcher, which may be null.
    buildDescriptionField(data.description, data.textWatcher, data.mentionsWatcher)
  }
}
