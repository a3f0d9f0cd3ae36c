/*
 * Keeps an in-memory set of seen usernames and a map from username to mention; a lookup is decided
 * first by set membership, then by map presence.
 */
package app.mentions2

import app.mention.UsernameCacheState
import app.mentions3.Mention

class MentionsCacheImpl : MentionsCache {
    /**
     * Every map key is also in this set, since addMention writes both; the set can hold usernames
     * with no mention.
     */
    private val pendingUsernames = linkedSetOf<String>()
    private val mentionsByUsername = hashMapOf<String, Mention>()

    private fun getMentionByUsername(username: String) = mentionsByUsername[username]

    private fun isPending(username: String) = pendingUsernames.contains(username)

    // A known username without a stored mention yields Initial; an unknown one yields Missing.
    override fun findMention(username: String) =
        if (isPending(username)) {
            getMentionByUsername(username)?.let(UsernameCacheState::Cached) ?: UsernameCacheState.Initial
        } else {
            UsernameCacheState.Missing
        }

    override fun addMention(mention: Mention) {
        pendingUsernames.add(mention.username)
        mentionsByUsername[mention.username] = mention
    }

    override fun addPendingUsername(username: String) {
        pendingUsernames.add(username)
    }
}
