/*
 * Builds the Epoxy rows for a followers or following list from a FollowingListState. A loaded list
 * is walked in order: each follower label becomes a user row and each text label becomes a hashtag
 * row, and an empty loaded list shows a message whose text depends on isUser. Other handled states
 * add a single loading or retry model. Every row tap sends the original label back through
 * clickOnFollowerCallback, and a retry tap calls fetchListCallback so the owner can fetch again.
 */
package com.cytario.tourmalet.socialfeature.profile.view.followers.ui.epoxy.controller

import android.content.res.Resources
import app.epoxy.EmptyBindingModel
import app.braverio.FollowingListState
import app.model.LoadingViewHolderBindingModel
import app.ui.models.FollowerBindingModel
import app.ui.models.HashtagBindingModel
import app.ui.models.StringRes
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.RetryModel2
import followlabel.FollowLabel
import java.util.UUID

class FollowersController(
    private val resources: Resources,
    private val isUser: Boolean,
    private val clickOnFollowerCallback: (FollowLabel) -> Unit,
    private val fetchListCallback: () -> Unit
) : TypedEpoxyController<FollowingListState>() {
    override fun buildModels(dataState: FollowingListState) {
        if (dataState is FollowingListState.LoadedFollowingList) {
            buildSuccess(dataState.data)
        } else if (dataState == FollowingListState.LoadingFollowingList) {
            buildLoading()
        } else if (dataState == FollowingListState.EmptyFollowingList) {
            buildFailed()
        }
    }

    /**
     * When the user has a full name, it becomes the subtitle, the username moves to the label and
     * the row is marked selected. Otherwise the username is the subtitle, the label is empty and
     * selected stays false. For example, full name "Ann Lee" with username "ann" gives subtitle
     * "Ann Lee" and label "ann".
     */
    private fun bindUser(user: FollowLabel.FollowerLabel) {
        var subtitleText = user.userFollower.username
        var label = ""
        var select = false
        if (user.userFollower.hasFullName()) {
            select = true
            subtitleText = user.userFollower.getFullName()
            label = user.userFollower.username
        }
        val followerModel = FollowerBindingModel()
        // The "follower" prefix keeps user row ids apart from the fixed ids used by the hashtag,
        // retry, loading and empty rows.
        followerModel.setId("follower${user.userFollower.id}")
        followerModel.setDescription(user.userFollower.avatar)
        followerModel.setSubtitle(subtitleText)
        followerModel.setLabel(label)
        followerModel.setSelected(select)
        followerModel.setEnabled(user.userFollower.isVerified)
        followerModel.setOnItemClick {
            clickOnFollowerCallback(user)
        }
        add(followerModel)
    }

    private fun bindHashtag(hashtag: FollowLabel.TextLabel) {
        val hashtagModel = HashtagBindingModel()
        hashtagModel.id("hashtagItem")
        hashtagModel.setName(resources.getString(StringRes.Hashtags))
        hashtagModel.setDisplayName(hashtagItemDescription(hashtag))
        hashtagModel.setOnHashtagClick { _, _ -> clickOnFollowerCallback(hashtag) }
        add(hashtagModel)
    }

    /**
     * Appends the FollowProfilesAndHashtags string after one space when addSuffix is set, so a
     * description "3 tags" becomes "3 tags" followed by a space and that suffix. Without the flag,
     * the description is shown unchanged.
     */
    private fun hashtagItemDescription(hashtag: FollowLabel.TextLabel): String {
        return if (hashtag.addSuffix) {
            val suffix = resources.getString(StringRes.FollowProfilesAndHashtags)
            "${hashtag.description} $suffix"
        } else hashtag.description
    }

    private fun buildFailed() {
        val retryModel = RetryModel2()
        // The random UUID gives the retry row a new id on every build, so Epoxy treats it as a new
        // model each time instead of diffing it against the previous one. The loading and empty
        // rows below do the same.
        retryModel.id("retry", UUID.randomUUID().toString())
        retryModel.listener { _, _, _, _ ->
            fetchListCallback()
        }
        add(retryModel)
    }

    private fun buildLoading() {
        val loadingModel = LoadingViewHolderBindingModel()
        loadingModel.id("loading", UUID.randomUUID().toString())
        add(loadingModel)
    }

    private fun buildSuccess(items: List<FollowLabel>) {
        // Labels of any kind other than these two add no row.
        items.forEach { item ->
            when (item) {
                is FollowLabel.FollowerLabel -> {
                    bindUser(user = item)
                }
                is FollowLabel.TextLabel -> {
                    bindHashtag(item)
                }
            }
        }

        // This runs after the loop, so an empty list ends up with only the empty model. isUser
        // picks the message for the viewer's own profile over the generic no-items text.
        if (items.isEmpty()) {
            val text = if (isUser)
                resources.getString(StringRes.FollowerNoos)
            else
                resources.getString(StringRes.labelNoItemsToDisplay)
            val emptyModel = EmptyBindingModel()
            emptyModel.id("followersEmpty", UUID.randomUUID().toString())
            emptyModel.setEmptyText(text)
            add(emptyModel)
        }
    }
}
