/*
 * Feed item that adds a suggested-profiles carousel model to a FeedController, but only when it
 * holds profiles. Profile taps and follow taps on the carousel first log a user-interaction event
 * carrying the tapped user's firebaseID. They then hand a direction to the optional navigation
 * callbacks. A profile tap sends a profile direction for that ID. A follow tap sends an action
 * direction that calls onUserLoaded on the AccountView with the SUGGESTED_PROFILES item type.
 */
package app.feed.model2

import analytics.events.FollowEventType
import app.account.AccountView
import app.analytics4.EventDefaults
import app.analytics4.UserInteractionEvent
import app.navigation2.NavigationDirection
import app.profile.types.FeedItemType
import app.profile.types.SuggestedProfilesCarouselModel
import app.ui.events.Button2
import app.ui.events.Selected
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedItemMarker
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.FeedController
import feed.gallery.reaction.NavigationCallbacks

data class ProfilesCarouselGroupModelWrapper(
    val feedId: String,
    val cardsPosition: Int,
    val title: String,
    val description: String,
    val suggestedProfiles: List<SuggestedProfileGroupModel>
) : FeedItemMarker {

    fun buildModels(
        controller: FeedController,
        navigationCallbacks: NavigationCallbacks?,
        commonCallbacks: AccountView
    ) {
        // With an empty list no model is added, so the carousel does not appear in the feed.
        if (suggestedProfiles.isNotEmpty()) {
            controller.add(
                SuggestedProfilesCarouselModel()
                    .id("suggestedProfiles")
                    .setCarouselTitle(title)
                    .setCarouselDescription(description)
                    .setSuggestedProfiles(suggestedProfiles)
                    .setProfileClick {
                        // The event is logged before navigating; passing false picks
                        // SuggestedProfileEventType as the element.
                        setFollowState(it.firebaseID, isFollowEvent = false)

                        navigationCallbacks?.navigate(NavigationDirection.ProfileDirection(it.firebaseID))
                    }
                    .setFollowClick {
                        setFollowState(it.firebaseID, isFollowEvent = true)

                        // navigationCallbacks is nullable, so with null the follow event is still
                        // logged but nothing navigates.
                        navigationCallbacks?.navigate(
                            NavigationDirection.ActionDirection {
                                commonCallbacks.onUserLoaded(it, FeedItemType.SUGGESTED_PROFILES)
                            }
                        )
                    }
            )
        }
    }

    /**
     * Logs a Button2 Selected event. Its element is FollowFromSuggestedEventType for follow taps
     * and SuggestedProfileEventType otherwise, and the ID goes under "user_id".
     */
    private fun setFollowState(firebaseID: String, isFollowEvent: Boolean) {
        EventDefaults.Companion.log(
            UserInteractionEvent(
                element = if (isFollowEvent) FollowEventType.FollowFromSuggestedEventType else FollowEventType.SuggestedProfileEventType,
                type = Button2,
                event = Selected,
                mapOf(
                    "user_id" to firebaseID
                )
            )
        )
    }
}
