package com.cytario.tourmalet.baseui.social.mentions.ui.epoxy.controller

import app.model.MentionSuggestionViewHolderBindingModel
import com.airbnb.epoxy.TypedEpoxyController
import mention.MentionSuggestionUI

/**
 * The list of users a mention being typed may stand for, one row each; a tap on a row hands its
 * suggestion to onSuggestionPicked.
 */
class MentionSuggestionsController(
    private val onSuggestionPicked: (MentionSuggestionUI) -> Unit
) : TypedEpoxyController<List<MentionSuggestionUI>>() {

    override fun buildModels(suggestions: List<MentionSuggestionUI>?) {
        suggestions?.forEach { suggestion ->
            MentionSuggestionViewHolderBindingModel()
                .id(suggestion.userId)
                .username(suggestion.username)
                .avatar(suggestion.avatar)
                .isVerified(suggestion.isVerified)
                .onMentionSuggestionClick { onSuggestionPicked(suggestion) }
                .addTo(this)
        }
    }
}
