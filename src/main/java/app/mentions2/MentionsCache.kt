/*
 * Contract for storing mentions by username and marking usernames pending.
 */
package app.mentions2

import app.mention.UsernameCacheState
import app.mentions3.Mention

interface MentionsCache {
    fun addMention(mention: Mention)

    fun findMention(username: String): UsernameCacheState

    fun addPendingUsername(username: String)
}
