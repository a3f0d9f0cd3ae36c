/*
 * Clickable span that passes the stored user id to a handler when tapped.
 */
package app.mention2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MentionClickableSpan(
    private var userId: String,
    private val handler: (String) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) = handler(userId)

    /**
     * Keeps the superclass's link colour but turns off underline and fake bold, so only colour
     * marks the span.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isFakeBoldText = false
        textPaint.isUnderlineText = false
    }
}
