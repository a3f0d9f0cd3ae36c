/*
 * On each text change, cancels outstanding lookups and clears mentions. It then may fetch username
 * suggestions for the region being edited, and it checks every username region in the text for an
 * existing user. Lookups run as coroutines in the given scope: the suggestion job sits in
 * currentJob and the per-username checks in pendingJobs, so the next change can cancel them.
 * Results go back only through the callbacks in the params.
 */
package ui2

import app.mentions.domain.MentionsFetcher
import app.mentions.domain.MentionsSummaryFetcher
import app.suggestions.MentionState
import app.suggestions.SuggestionsState as UsernameSuggestionsResult
import app.mentions3.Mention
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mention.LookupMentionsInTextParams
import mention.MentionAction
import mention.MentionSuggestionUI
import mention.SuggestionsState
import mention.UsernameMentionRegionUI
import mention.parser.MentionPatterns

class UploaderMentionsFinderImpl(
    private val scope: CoroutineScope,
    private val getUsernameMentionSuggestionsUseCase: MentionsSummaryFetcher,
    private val checkUsernameExistsUseCase: MentionsFetcher
) : UploaderMentionsFinder {
    private val mentionParser = MentionPatterns()

    /**
     * Only one suggestion lookup is tracked. After the old one is cancelled, a new launch
     * overwrites the reference.
     */
    private var currentJob: Job? = null
    private val pendingJobs: MutableSet<Job> = mutableSetOf()

    /**
     * Stops every tracked lookup before new ones start.
     */
    private fun cancelJobs() {
        pendingJobs.forEach { job ->
            job.cancel()
        }
        pendingJobs.clear()
        currentJob?.cancel()
    }

    override fun onTextChanged(
        mentionsInTextParams: LookupMentionsInTextParams,
        mentionSuggestionsParams: MentionAction
    ) {
        cancelJobs()
        // Mentions are cleared first, so the callbacks below rebuild them from scratch for the
        // current text.
        mentionsInTextParams.onClearMentions()
        when (mentionSuggestionsParams) {
            is MentionAction.LookupForMentionSuggestions -> {
                findMentionSuggestions(
                    text = mentionsInTextParams.text,
                    previousTextEdition = mentionSuggestionsParams.previousTextEdition,
                    onResult = mentionSuggestionsParams.onMentionSuggestionsRetrieved
                )
            }

            else -> {
                // NO-OP
            }
        }
        // This runs for every action type, including those that skip suggestions. Each confirmed
        // username marks its region as processed.
        findMentions(mentionsInTextParams.text) { _, usernameRegion ->
            mentionsInTextParams.onMentionProcessed(true, usernameRegion.region)
        }
    }

    private fun findMentionSuggestions(
        text: String,
        previousTextEdition: String,
        onResult: (SuggestionsState) -> Unit
    ) {
        // The parser compares the previous and new text to locate the username being typed. A null
        // result means there is no such region and gives NoSuggestions at once.
        val lastIndexMentionRegion =
            mentionParser.findUsernameRegion(previousTextEdition, newText = text)
        if (lastIndexMentionRegion != null) {
            currentJob = scope.launch {
                when (val mentionState =
                    getUsernameMentionSuggestionsUseCase.fetchMentionsSummary(lastIndexMentionRegion.username)) {
                    is UsernameSuggestionsResult.ExistingSuggestions -> {
                        onResult(
                            SuggestionsState.ExistingSuggestionsInRegion(
                                mentionState.suggestions.map {
                                    MentionSuggestionUI(it.userId, it.username, it.avatar, it.isVerified)
                                },
                                lastIndexMentionRegion.region
                            )
                        )
                    }

                    is UsernameSuggestionsResult.Empty -> {
                        onResult(SuggestionsState.NoSuggestions)
                    }
                }
            }
        } else {
            onResult(SuggestionsState.NoSuggestions)
        }
    }

    private fun findMentions(
        text: String,
        onMention: suspend (Mention, UsernameMentionRegionUI) -> Unit
    ) {
        // Each username region found launches its own lookup. Only usernames reported as existing
        // reach onMention, and other states are ignored.
        val usernames = mentionParser.findUsernameRegions(text)
        usernames.forEach { mentionRegion ->
            val mentionJob = scope.launch {
                when (val mentionState =
                    checkUsernameExistsUseCase.fetchMentions(mentionRegion.username)) {
                    is MentionState.UsernameExists -> {
                        onMention(mentionState.mention, mentionRegion)
                    }

                    // NO-OP
                    else -> {}
                }
            }
            // Tracked so that cancelJobs can stop it on the next text change.
            pendingJobs.add(mentionJob)
        }
    }
}
