/*
 * Turns the loading state of a follower list into Epoxy rows. A success adds one row per record,
 * or a single empty-state message when there are none. Loading adds a spinner, and a failure adds
 * a retry row that calls fetchListCallback. Tapping a follower row sends that record's User to
 * clickOnFollowerCallback, and isUser picks which empty message is shown.
 */
package com.cytario.tourmalet.feature.profilefeature.followers.ui.epoxy.controller

import android.content.res.Resources
import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.feedfeature.FollowerItemModel
import com.cytario.followers.model.FollowRecord
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.base.epoxy.model.LoadingEpoxyModel
import com.cytario.tourmalet.base.EmptyEpoxyModel
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.feature.profilefeature.ProfileStrings
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.ErrorModels
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.RetryModel
import java.util.UUID

class FollowersController(
    private val resources: Resources,
    private val isUser: Boolean,
    private val clickOnFollowerCallback: (User) -> Unit,
    private val fetchListCallback: () -> Unit
) : TypedEpoxyController<Resource<List<FollowRecord>>>() {

    override fun buildModels(dataStatus: Resource<List<FollowRecord>>) {
        // Each state runs one branch; only the success branch can add more than one model.
        when (dataStatus) {
            is Resource.Success -> {
                buildSuccess(dataStatus.data)
            }
            is Resource.Loading -> {
                buildLoading()
            }
            is Resource.RequestStatusFailure -> {
                buildFailed()
            }
        }
    }

    private fun buildFailed() {
        add(
            RetryModel()
                .id("retry", UUID.randomUUID().toString())
                .onClick(OnModelClickListener<RetryModel, ErrorModels.Holder> { _, _, _, _ -> fetchListCallback() }))
    }

    private fun buildLoading() {
        add(LoadingEpoxyModel()
            .id("loading", UUID.randomUUID().toString()))
    }

    private fun buildSuccess(data: List<FollowRecord>) {
        data.forEach { followRecord ->
                add(FollowerItemModel()
                    .id("follower${followRecord.id}")
                    .avatarUrl(followRecord.avatarUrl)
                    .displayName(followRecord.displayName)
                    .description(followRecord.description)
                    .onClick(FollowerClickListener(followRecord, this))
                )
        }
        // An empty list gets only the empty message, and a non-empty list never gets it.
        if (data.isEmpty()) {
            add(EmptyEpoxyModel()
                .id("followersEmpty", UUID.randomUUID().toString())
                .message(if (isUser) resources.getString(ProfileStrings.userFollowersEmpty)
                else resources.getString(ProfileStrings.followersEmpty)))
        }
    }

    /**
     * Being nested lets it call the controller's private click callback.
     */
    private class FollowerClickListener(
        private val record: FollowRecord,
        private val controller: FollowersController
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Passes the record's user, not the record itself.
            controller.clickOnFollowerCallback.invoke(record.user)
        }
    }
}
