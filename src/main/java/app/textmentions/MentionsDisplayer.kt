package app.textmentions

import android.widget.EditText
import app.binding.image.replaceWithUsername
import app.binding.image.setTextColorRange
import com.cytario.tourmalet.baseui.social.mentions.ui.epoxy.controller.MentionSuggestionsController
import mention.MentionSuggestionUI
import text.TextRegion

/**
 * Shows the mentions typed into an EditText: the users a mention being typed may stand for
 * (showMentions, in the subclass's own way) and the mentions the text holds, in the highlight
 * colour. Picking a suggestion writes "@username " over the region being typed and hides the list
 * (displayMentions).
 */
abstract class MentionsDisplayer(private val mentionsEditTextView: EditText) {

    private var suggestionsRegion: TextRegion? = null
    private var onSuggestionPicked: () -> Unit = {}

    private val mentionsController = MentionSuggestionsController(::pickSuggestion)

    fun getEditText(): EditText = mentionsEditTextView

    protected fun mentionsController(): MentionSuggestionsController = mentionsController

    /** Hides the suggestions: the text with its mentions is shown alone. */
    abstract fun displayMentions()

    /** Shows the suggestions the controller holds. */
    abstract fun showMentions()

    fun showMentionSuggestions(
        suggestions: List<MentionSuggestionUI>,
        region: TextRegion,
        onPicked: () -> Unit
    ) {
        suggestionsRegion = region
        onSuggestionPicked = onPicked
        mentionsController.setData(suggestions)
        if (suggestions.isEmpty()) displayMentions() else showMentions()
    }

    /**
     * Colours a region of the text: highlighted when it holds a mention, plain otherwise.
     */
    fun displayMentionMatch(gotMentions: Boolean, region: TextRegion) {
        mentionsEditTextView.setTextColorRange(gotMentions, region.start, region.end)
    }

    private fun pickSuggestion(suggestion: MentionSuggestionUI) {
        val region = suggestionsRegion ?: return
        onSuggestionPicked()
        mentionsEditTextView.replaceWithUsername("@${suggestion.username}", region.start, region.end)
        suggestionsRegion = null
        displayMentions()
    }
}
