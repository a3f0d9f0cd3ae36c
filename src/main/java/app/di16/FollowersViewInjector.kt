package app.di16

import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.FollowListFragment as FollowersView

/**
 * Declares one inject method taking the follow-list fragment, aliased FollowersView.
 */
interface FollowersViewInjector {
    fun inject(folllowersView: FollowersView)
}
