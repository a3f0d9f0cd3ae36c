/*
 * Builds a form screen from three typed inputs: the media list shown as a carousel, a separator,
 * then the field groups with a listener that is told about each field change.
 */
package com.cytario.tourmalet.uploader.ui.epoxy

import app.daldevo.model.FieldGroupUI
import app.daldevo.model.FieldUI
import app.formfields.FieldGroupsModelBuilder as FieldGroupsModel
import app.ui.extensions.addCarousel
import app.ui.extensions.addSeparator
import com.airbnb.epoxy.Typed3EpoxyController
import media.MediaItem2

class DaldeVoMandatoryController:  Typed3EpoxyController<List<MediaItem2>, List<FieldGroupUI>, (FieldUI)-> Unit>() {

  private fun buildGroups(groups: List<FieldGroupUI>, listener: (field: FieldUI) -> Unit) {
    FieldGroupsModel()
      .id("dynamic")
      .fieldGroups(groups)
      .onFieldChanged(listener)
      .addTo(this)
  }

  override fun buildModels(media: List<MediaItem2>?,
                           groups: List<FieldGroupUI>?,
                           listener: ((FieldUI) -> Unit)?
  ) {
    media?.let { addCarousel(it) }
    addSeparator()
    // Groups are added only when both groups and listener are non-null. A null media list drops
    // the carousel, but the separator is still added.
    groups?.let { listener?.let { fieldListener -> buildGroups(it, fieldListener) } }
  }
}
