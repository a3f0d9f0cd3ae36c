/*
 * Inputs for the reply prefix: the replied-to user, its click callback and its colour.
 */
package app.mention3

import androidx.annotation.ColorInt
import app.mention.Mention

class ReplyParameters(
    val userRepliedIdentifier: Mention?,
    val onUserRepliedClicked: (userId: String) -> Unit,
    @ColorInt val replyColor: Int
)
