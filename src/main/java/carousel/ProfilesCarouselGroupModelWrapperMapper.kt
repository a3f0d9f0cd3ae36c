package carousel

import app.feed.model2.ProfilesCarouselGroupModelWrapper
import app.feed.model2.SuggestedProfileGroupModel
import follow.SuggestedProfilesToFollow
import javax.inject.Inject

/**
 * Turns the suggested profiles to follow into the feed's carousel item, placed at the feed position
 * they name.
 */
class ProfilesCarouselGroupModelWrapperMapper @Inject constructor() {

    fun map(profiles: SuggestedProfilesToFollow) = ProfilesCarouselGroupModelWrapper(
        feedId = profiles.feedId,
        cardsPosition = profiles.feedPosition,
        title = profiles.title,
        description = profiles.description,
        suggestedProfiles = profiles.users.map { SuggestedProfileGroupModel(it.user, it.amIFollowingThisUser) },
    )
}
