/*
 * Creates HashtagFeedViewModel for one Hashtag, which is fixed when the factory is built. It
 * passes the follow, unfollow, follow-status, flag and analytics dependencies along with that
 * hashtag.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsTracker
import app.config.flags.HashtagFlags
import app.feed.model2.Hashtag
import app.follow.FollowHashtagUseCase
import app.follow.BraveRioStatusUseCase
import app.follow.UnfollowHashtagUseCase
import feed.viewmodel.HashtagFeedViewModel

class HashtagViewModelFactory(
    private val followHashtagUseCase: FollowHashtagUseCase,
    private val unFollowHashtagsUseCase: UnfollowHashtagUseCase,
    private val hashtagExperiments: HashtagFlags,
    private val observeIsFollowingHashtagUseCase: BraveRioStatusUseCase,
    private val hashtag: Hashtag,
    private val feedAnalytics: AnalyticsTracker
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so callers must request HashtagFeedViewModel or the unchecked cast
     * fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        return HashtagFeedViewModel(
            followHashtagUseCase,
            unFollowHashtagsUseCase,
            hashtagExperiments,
            observeIsFollowingHashtagUseCase,
            hashtag,
            feedAnalytics
        ) as T
    }

    /**
     * The hashtag is the only value given at creation time, so each hashtag screen needs its own
     * factory.
     */
    interface HashtagViewModelAssistedFactory {
        fun create(hashtag: Hashtag): HashtagViewModelFactory
    }
}
