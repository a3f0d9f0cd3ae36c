package ui2

import mention.LookupMentionsInTextParams
import mention.MentionAction

/** Looks up the mentions in the uploader's text as it changes. */
interface UploaderMentionsFinder {
    fun onTextChanged(
        mentionsInTextParams: LookupMentionsInTextParams,
        mentionSuggestionsParams: MentionAction
    )
}
