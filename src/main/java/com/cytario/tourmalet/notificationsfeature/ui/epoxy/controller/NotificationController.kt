/*
 * Renders a Resource of notifications as Epoxy models. Success shows the list or an empty state.
 * Loading shows any data it carries and adds a loading model only while no list has been shown.
 * Failure shows the data it carries or the empty state. Each row's text comes from a string
 * resource named after the notification type: the push arguments are formatted into it and bolded,
 * a verified badge is placed after the last argument, and a bold "others" suffix is appended for
 * grouped notifications. At click time, the listeners look the notification up again through the
 * view model and pass its user profile or navigation event to navigate.
 */
package com.cytario.tourmalet.notificationsfeature.ui.epoxy.controller

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.base.EmptyEpoxyModel
import com.cytario.tourmalet.base.epoxy.model.LoadingEpoxyModel
import com.cytario.tourmalet.base.extensions.applySpan
import com.cytario.tourmalet.base.extensions.formatTime
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.baseui.ui.ViewUtils
import com.cytario.tourmalet.domain.notifications.entity.NotificationDetails
import com.cytario.tourmalet.domain.notifications.entity.NotificationEntity
import com.cytario.tourmalet.navigation.model.NavigationEvent
import com.cytario.tourmalet.notificationsfeature.NotificationEpoxyModel
import com.cytario.tourmalet.notificationsfeature.R
import com.cytario.tourmalet.notificationsfeature.ui.widget.image.VerifiedBadgeSpan

/**
 * Controller that will handle and render data on the screen.
 */
class NotificationController(
        internal val viewModel: NotificationViewModel,
        private val resources: Resources,
        private val packageName: String?,
        internal val navigate: (event: NavigationEvent) -> Unit
) : TypedEpoxyController<Resource<List<NotificationEntity>>>() {

    private val notificationGroupKey = "notificationKey"

    /**
     * Only renderList assigns this, and only with a non-empty list. Once set, it stays non-empty,
     * so isShowingData stays true.
     */
    private var currentDataShown: List<NotificationEntity>? = null

    private val loadingMoreId = "loadingMore"
    private val emptyId = "empty"

    private fun extractLocalizedPushText(
            strName: String,
            strData: List<String> = emptyList(),
            numOtherUsersInGroup: Int,
            isVerified: Boolean
    ): Spanned {

        // The resource is looked up by the notification type name. If no string has that name, the
        // raw name is returned as is: no bolding, badge or "others" suffix.
        val resId = resources.getIdentifier(strName, "string", packageName)
        if (resId == Resources.ID_NULL) {
            return SpannableString(strName)
        }

        // The push arguments fill the resource's format placeholders in order.
        val result = SpannableString(resources.getString(resId, *strData.toTypedArray()))

        // Only the first occurrence of each argument is bolded. For example, with args ["Ann"] and
        // the text "Ann liked your post", characters 0 to 3 become bold.
        strData.forEach { entry ->
            val startText = result.indexOf(entry)
            result.applySpan(StyleSpan(Typeface.BOLD), startText, startText + entry.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (isVerified) {
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.verified_icon, null)
            if (icon != null) {
                // The badge is a square whose side is the integer resource converted to pixels.
                val size = ViewUtils.toPixels(resources, resources.getInteger(R.integer.verified_icon_size)).toInt()
                icon.setBounds(0, 0, size, size)

                val lastElem = strData.lastOrNull()
                if (lastElem != null) {
                    // The badge covers the single character right after the first occurrence of
                    // the last argument. With "Ann liked your post" and last arg "Ann", the span
                    // is 3 to 4, which is the space after the name.
                    val verifiedPos = result.indexOf(lastElem) + lastElem.length
                    result.applySpan(VerifiedBadgeSpan(icon), verifiedPos, verifiedPos + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // With 2 other users, this builds a leading space, the others string with "2", a space and
        // the plural text for 2. Everything from the first "2" to the end is bolded.
        val groupItems = if (numOtherUsersInGroup > 0) {
            val othersCount = SpannableString(" ${resources.getString(R.string.notifications_others, numOtherUsersInGroup.toString())} ${resources.getQuantityString(R.plurals.notifications_others_count, numOtherUsersInGroup, numOtherUsersInGroup)}")
            othersCount.applySpan(StyleSpan(Typeface.BOLD), othersCount.indexOf(numOtherUsersInGroup.toString()), othersCount.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            othersCount
        } else {
            ""
        }

        // Copying through SpannableStringBuilder keeps the bold and badge spans. When there are no
        // other users, an empty string is appended.
        return SpannableString.valueOf(SpannableStringBuilder(result).append(groupItems))
    }

    private fun renderEmptyList() {
        // The fixed id means at most one empty-state model per build.
        add(EmptyEpoxyModel().apply {
            id(emptyId)
            title(resources.getString(R.string.notifications_empty_title))
            subtitle(resources.getString(R.string.notifications_empty_message))
        })
    }

    /**
     * A failure still shows whatever data came with it, so rows loaded earlier stay visible.
     */
    private fun renderFailedCall(data: List<NotificationEntity>) {
        if (data.isNotEmpty()) {
            renderList(data)
        } else {
            renderEmptyList()
        }
    }

    private fun renderList(data: List<NotificationEntity>) {
        if (data.isEmpty()) {
            renderEmptyList()
        } else {
            currentDataShown = data
            data.forEach {
                // This return skips only this item. Entries without details are not added.
                val unwrappedMsg = it.details ?: return@forEach
                NotificationEpoxyModel().apply {

                    // Uniqueness of the model id depends on the combination of type, targetId,
                    // entityId and groupId.
                    id("$notificationGroupKey-${it.type}-${it.targetId}-${it.entityId}-${it.groupId}")
                    profileImage(unwrappedMsg.user.profileImg)
                    verified(unwrappedMsg.user.isVerified)
                    time(unwrappedMsg.createdAt.time.formatTime(resources))
                    text(extractLocalizedPushText(
                            it.type,
                            unwrappedMsg.pushArgs,
                            it.otherUsersCount,
                            unwrappedMsg.user.isVerified
                    ))
                    header(unwrappedMsg.header)
                    footer(unwrappedMsg.footer)

                    // The listeners keep the entity and look it up again in the view model on
                    // click, so they act on the view model's current copy.
                    userClickListener(UserClickListener(it, unwrappedMsg, this@NotificationController))
                    contentClickListener(ContentClickListener(it, unwrappedMsg, this@NotificationController))
                }.also { m -> add(m) }
            }
        }
    }

    /**
     * Rows are rendered first, which can set currentDataShown before the loading check below.
     */
    private fun renderLoading(currentData: List<NotificationEntity>) {
        if (currentData.isNotEmpty()) {
            renderList(currentData)
        }

        // The loading model is added only if no non-empty list has ever been rendered by this
        // controller.
        if (!isShowingData()) {
            add(
                    LoadingEpoxyModel().apply {
                        id(loadingMoreId)
                    }
            )
        }
    }

    fun isShowingData(): Boolean {
        // This returns true only when a list has been recorded and it has at least one entry.
        return !(currentDataShown == null || currentDataShown?.isEmpty() == true)
    }

    override fun buildModels(notificationsStatus: Resource<List<NotificationEntity>>) {
        when (notificationsStatus) {
            is Resource.Success -> {
                renderList(notificationsStatus.data)
            }
            is Resource.Loading -> {
                // A Loading or failure state without data is treated as an empty list.
                notificationsStatus.data?.let { renderLoading(it) } ?: renderLoading(emptyList())
            }
            is Resource.RequestStatusFailure -> {
                notificationsStatus.data?.let { renderFailedCall(it) } ?: renderFailedCall(emptyList())
            }
        }
    }

    /**
     * Listeners
     */
    private class UserClickListener(private val notification: NotificationEntity,
                            details: NotificationDetails,
                            private val controller: NotificationController
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The lookup uses the same four keys as the model id. If no notification matches, or
            // it has no details or user, the click does nothing.
            controller.viewModel.findNotification(notification.type, notification.targetId,
                    notification.entityId, notification.groupId)?.details?.user?.let { user ->
                controller.navigate(NavigationEvent.UserProfile(user))
            }
        }
    }

    private class ContentClickListener(private val notification: NotificationEntity,
                               details: NotificationDetails,
                               private val controller: NotificationController
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The click sends the notification's own navigation event; with no match, details or
            // navigation, nothing happens.
            controller.viewModel.findNotification(notification.type, notification.targetId,
                    notification.entityId, notification.groupId)?.details?.navigation?.let { nav -> controller.navigate(nav) }
        }
    }
}
