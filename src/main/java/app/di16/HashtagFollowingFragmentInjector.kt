package app.di16

import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.HashtagFollowingFragment

/**
 * Declares one inject method that accepts a HashtagFollowingFragment.
 */
interface HashtagFollowingFragmentInjector {
    fun inject(hashtagFollowingFragment: HashtagFollowingFragment)
}
