package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Ids of the uploader's navigation actions (picker, image, post fields, category, cropper).
 */
object ViewIds {
    val actionOpenPicker = R.id.action_open_picker
    val actionPickImage = R.id.action_pick_image
    val actionDaldevoFields = R.id.action_daldevo_fields
    val actionPickCategory = R.id.action_pick_category
    val actionShowCropperImage = R.id.action_show_cropper_image
}
