/*
 * Holds the inputs for an action button's state: subscription and package lists, user, playback
 * and viewing flags, and a remaining count.
 */
package app.listing

import com.cytario.tourmalet.base.model.UserSubscriptions

data class ActionButtonStateParams(
    val activeSubs: List<UserSubscriptions?> = listOf(),
    val requiredPackages: List<String?> = listOf(),
    val isPlayable: Boolean,
    val isAnonymousUser: Boolean = true,
    val isViewed: Boolean,
    val isLiveListing: Boolean,
    val remainingToWatch: Int,
    val isCompleted: Boolean
)
