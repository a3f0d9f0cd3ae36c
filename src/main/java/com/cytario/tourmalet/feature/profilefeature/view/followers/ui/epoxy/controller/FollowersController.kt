/*
 * Builds the Epoxy list for one followers page from FollowersState. An error gives a retry row and
 * loading gives a spinner row. Loaded items become user rows or hashtag rows depending on their
 * subtype, or an empty-state message when there are none. The isUser flag only changes which empty
 * message is shown. Row clicks return the original FollowerItem through clickOnFollowerCallback,
 * and retry calls fetchListCallback so the owner can reload.
 */
package com.cytario.tourmalet.feature.profilefeature.view.followers.ui.epoxy.controller

import android.content.res.Resources
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.base.EmptyStateModel
import com.cytario.tourmalet.baseui.LoadingModel
import com.cytario.tourmalet.feature.profilefeature.HashtagEpoxyModel
import com.cytario.tourmalet.feature.profilefeature.ProfileStrings
import com.cytario.tourmalet.feature.profilefeature.UserEpoxyModel
import com.cytario.tourmalet.feature.profilefeature.view.followers.viewmodel.models.FollowerItem
import com.cytario.tourmalet.feature.profilefeature.view.followers.viewmodel.state.FollowersState
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.RetryEpoxyModel
import java.util.UUID

class FollowersController(
    private val resources: Resources,
    private val isUser: Boolean,
    private val clickOnFollowerCallback: (FollowerItem) -> Unit,
    private val fetchListCallback: () -> Unit
) : TypedEpoxyController<FollowersState>() {

    override fun buildModels(dataState: FollowersState) {
        when (dataState) {
            is FollowersState.FollowersLoadedState -> buildSuccess(dataState.items)
            FollowersState.FollowersLoadingState -> buildLoading()
            FollowersState.FollowersErrorState -> buildFailed()
        }
    }

    private fun buildFailed() {
        val retryModel = RetryEpoxyModel()
        // A random UUID in the id gives the retry row a new id on every build. Epoxy therefore
        // treats it as a new model instead of diffing it against the previous one. The same holds
        // for the loading and empty rows.
        retryModel.id("retry", UUID.randomUUID().toString())
        retryModel.onClick { _, _, _, _ -> fetchListCallback() }
        add(retryModel)
    }

    private fun buildLoading() {
        val loadingModel = LoadingModel()
        loadingModel.id("loading", UUID.randomUUID().toString())
        add(loadingModel)
    }

    private fun buildSuccess(items: List<FollowerItem>) {
        // Items that are neither a user nor a hashtag item are skipped without adding a row.
        items.forEach { item ->
            if (item is FollowerItem.FollowerUserItem) bindUser(item)
            else if (item is FollowerItem.FollowerHashtagItem) bindHashtag(item)
        }

        // The empty check runs after the loop. An empty list adds no rows in the loop, so only the
        // empty-state model appears.
        if (items.isEmpty()) {
            // For example, isUser true shows noFollowersLabel and isUser false shows
            // labelNoItemsToDisplay.
            val label = if (isUser) {
                resources.getString(ProfileStrings.noFollowersLabel)
            } else resources.getString(ProfileStrings.labelNoItemsToDisplay)

            val emptyModel = EmptyStateModel()
            emptyModel.id("followersEmpty", UUID.randomUUID().toString())
            emptyModel.subtitle(label)
            add(emptyModel)
        }
    }

    private fun bindUser(user: FollowerItem.FollowerUserItem) {
        var title = user.user.fullName
        var subtitle = ""
        var hasNickname = false

        // Example: a user with a nickname gets the nickname as title, the full name as subtitle
        // and nicknameVisible true. A user without one gets the full name as title, an empty
        // subtitle and nicknameVisible false.
        if (user.user.hasNickname) {
            // if the user has a nickname, the title displays the nickname
            // and the full name goes to the subtitle
            title = user.user.nickname
            subtitle = user.user.fullName
            hasNickname = true
        }

        val userModel = UserEpoxyModel()
        // The "follower" prefix keeps user ids apart from hashtag ids, which are built from
        // "hashtagItem" and the hashtag name.
        userModel.id("follower${user.user.id}")
        userModel.avatarUrl(user.user.avatarUrl)
        userModel.title(title)
        userModel.subtitle(subtitle)
        userModel.nicknameVisible(hasNickname)
        userModel.verified(user.user.verified)
        userModel.onClick { clickOnFollowerCallback.invoke(user) }
        add(userModel)
    }

    private fun hashtagItemDescription(hashtag: FollowerItem.FollowerHashtagItem): String {
        // A followed hashtag reads as its name, a space, then the followingLabel string; an
        // unfollowed one is just the name.
        return if (hashtag.followed) {
            hashtag.name + " " + resources.getString(ProfileStrings.followingLabel)
        } else hashtag.name
    }

    private fun bindHashtag(hashtag: FollowerItem.FollowerHashtagItem) {
        val hashtagModel = HashtagEpoxyModel()
        hashtagModel.id("hashtagItem", hashtag.name)
        // Every hashtag row shares the same title string; only the description tells them apart.
        hashtagModel.title(resources.getString(ProfileStrings.hashtagItemTitle))
        hashtagModel.description(hashtagItemDescription(hashtag))
        // The callback receives the item as a FollowerItem, so the caller decides what to do by
        // subtype.
        hashtagModel.onClick {
            clickOnFollowerCallback.invoke(hashtag)
        }
        add(hashtagModel)
    }
}
