/*
 * Content card action and dismiss handlers that do nothing with their arguments; the action
 * handler always returns false.
 */
package app.contentcards

import android.content.Context
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener

fun handleCardAction(
    listener: IContentCardsActionListener?,
    context: Context,
    card: Card,
    action: IAction?
): Boolean {
    // Click is not consumed here
    return false
}

fun handleCardDismiss(
    listener: IContentCardsActionListener?,
    context: Context,
    card: Card
) {
}
