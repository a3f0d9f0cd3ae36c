/*
 * Gathers mentions: each callback appends the mention to the caller-supplied mutable list and
 * ignores the region. Repeated mentions are appended again.
 */
package comments.viewmodel

import app.mentions3.Mention
import mention.UsernameMentionRegionUI

private class MentionCollector(
    private val mentions: MutableList<Mention>,
) : (Mention, UsernameMentionRegionUI) -> Unit {

    fun onMention(mention: Mention, usernameMentionRegion: UsernameMentionRegionUI) {
        mentions.add(mention)
    }

    override fun invoke(mention: Mention, usernameMentionRegion: UsernameMentionRegionUI) =
        onMention(mention, usernameMentionRegion)
}
