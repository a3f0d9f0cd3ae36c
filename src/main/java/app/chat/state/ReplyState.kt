/*
 * Models a reply target: none, or the mention being replied to.
 */
package app.chat.state

import app.mentions3.Mention

sealed class ReplyState{
    object NoReply: ReplyState()
    class UserReplied(val userReplied: Mention): ReplyState()
}
