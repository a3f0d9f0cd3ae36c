/*
 * Answers a tapped username mention by calling onMentionProcessed on the lookup params with true
 * and a TextRegion copied from the region's start and end. The Mention argument itself is not
 * read.
 */
package comments.viewmodel

import app.mentions3.Mention
import mention.LookupMentionsInTextParams
import mention.UsernameMentionRegionUI
import text.TextRegion

private class MentionTapHandler(
    private val lookupParams: LookupMentionsInTextParams,
) : (Mention, UsernameMentionRegionUI) -> Unit {
    fun onUsernameMentionTapped(
        mention: Mention,
        usernameMentionRegion: UsernameMentionRegionUI,
    ) {
        with(usernameMentionRegion) {
            lookupParams.onMentionProcessed(true, TextRegion(region.start, region.end))
        }
    }

    override fun invoke(mention: Mention, usernameMentionRegion: UsernameMentionRegionUI) =
        onUsernameMentionTapped(mention, usernameMentionRegion)
}
