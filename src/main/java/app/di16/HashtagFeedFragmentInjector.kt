package app.di16

import com.cytario.tourmalet.socialfeature.ui.view.HashtagFeedFragment

/**
 * Declares one inject method that accepts a HashtagFeedFragment.
 */
interface HashtagFeedFragmentInjector {
    fun inject(hashtagFeedFragment: HashtagFeedFragment)
}
