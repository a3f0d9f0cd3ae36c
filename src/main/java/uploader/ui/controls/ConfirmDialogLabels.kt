/*
 * Holds the title, subtitle, confirm and cancel label texts for a confirmation dialog.
 */
package uploader.ui.controls

internal class ConfirmDialogLabels(
    val title: String,
    val subTitle: String,
    val confirmLabel: String,
    val cancelLabel: String,
)
