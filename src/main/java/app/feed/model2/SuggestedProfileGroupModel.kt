package app.feed.model2

import com.cytario.teide.authentication.domain.entity.User

/**
 * suggestedProfile used for suggest profiles for users to follow.
 */
data class SuggestedProfileGroupModel(val user: User, val amIFollowingThisUser: Boolean) {
     /**
      * Declared outside the constructor, so equals, hashCode and copy ignore it.
      */
     val firebaseId = user.firebaseID
}
