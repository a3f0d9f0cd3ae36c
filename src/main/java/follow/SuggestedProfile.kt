/*
 * Suggested user with an optional reason and a following flag.
 */
package follow

import com.cytario.teide.authentication.domain.entity.User

data class SuggestedProfile(val user: User,
                            val suggestedReason: String = "",
                            val amIFollowingThisUser: Boolean = false) {

    /**
     * Declared in the body, so equals, hashCode and toString ignore it.
     */
    val firebaseId: String = user.firebaseID
}
