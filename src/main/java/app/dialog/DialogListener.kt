/*
 * Receives a dialog's outcome: cancellation, or a positive, negative or neutral click.
 */
package app.dialog

interface DialogListener {
    fun onCancel()

    fun onPositiveClick()

    fun onNegativeClick()

    fun onNeutralClick()
}
