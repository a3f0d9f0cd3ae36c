/*
 * Adapts a text field's mention handling to a suggestions dialog owned by an upload fragment:
 * showMentions opens the dialog through the fragment's child fragment manager, and displayMentions
 * hides it.
 */
package app.description

import android.widget.EditText
import app.mentions.MentionSuggestionsDialog
import app.mentions.UploadFragment
import logging.Logger
import app.textmentions.MentionsDisplayer

class DescriptionMentionsDisplayer(
    private val uploaderFragment: UploadFragment,
    mentionsEditTextView: EditText
) : MentionsDisplayer(mentionsEditTextView) {

    private val displayer = MentionSuggestionsDialog(mentionsController())

    override fun displayMentions() {
        displayer.hideSuggestions()
    }

    override fun showMentions() {
        // An IllegalStateException here, such as from a detached fragment, is logged instead of
        // propagated, and the dialog stays hidden.
        try {
            displayer.showSuggestions(uploaderFragment.childFragmentManager)
        } catch (exception: IllegalStateException) {
            "DescriptionMentionsDisplayer - Fragment is not attached".let {
                Logger.instance.error(exception, it)
            }
        }
    }
}
