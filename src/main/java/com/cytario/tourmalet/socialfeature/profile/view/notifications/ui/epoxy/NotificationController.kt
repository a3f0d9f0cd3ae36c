/*
 * Turns a DataState of notification groups into Epoxy rows. A loaded list becomes one item per
 * group, Loading keeps any cached groups and may add a loading row, and Error falls back to the
 * cache or to an empty-state row. Each title comes from extractLocalizedPushText, built from the
 * string resource named by the group's locKey. Clicks look the group up again through the
 * NotificationGroupProvider and pass the result to navigate. currentDataShown carries state from
 * one build to the next and decides whether the loading row appears.
 */
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.epoxy

import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.TypedEpoxyController
import app.ui2.dpToPx
import app.epoxy.EmptyBindingModel
import app.model.LoadingViewHolderBindingModel
import app.navigation2.NavigationDirection
import app.notifications.model.Notification
import app.notifications.model.NotificationGroup
import app.notificationsettings.ui.epoxy.NotificationGroupProvider
import ui.text.IconSpan
import app.common.DataState
import app.country.setSpanSafely
import formatting.InstantFormatter
import formatting.ResourceInstantFormatter
import app.ui.models.DrawableRes
import app.ui.models.NotificationsItemModel
import app.ui.models.PollResourceIds
import app.ui.models.QuizAnswerResourceIds
import app.ui.models.StringRes

/**
 * packageName goes to getIdentifier, so locKey names are looked up in that package's string
 * resources.
 */
class NotificationController(
    private val viewModel: NotificationGroupProvider,
    private val resources: Resources,
    private val packageName: String?,
    private val navigate: (NavigationDirection) -> Unit,
) : TypedEpoxyController<DataState<List<NotificationGroup>>>() {

    /**
     * Only renderList sets this, and only with a non-empty list; nothing resets it, so it keeps
     * the last drawn list across later builds.
     */
    private var currentDataShown: List<NotificationGroup>? = null
    /**
     * These prefixes keep the Epoxy ids of notification items, the empty row and the loading row
     * apart.
     */
    private val notificationGroupKey = "notificationKey"
    private val loadingMoreId = "loadingMore"
    private val emptyId = "empty"
    private val instantFormatter: InstantFormatter = ResourceInstantFormatter(resources)

    private fun extractLocalizedPushText(
        strName: String,
        strData: List<String> = listOf(),
        numOtherUsersInGroup: Int,
        isVerified: Boolean,
    ): Spanned {
        // getIdentifier gives 0 when no string with this name exists, so an unknown locKey is
        // shown as its raw key, with no arguments, badge or suffix.
        val localId = resources.getIdentifier(strName, "string", packageName)
        if (localId == 0) {
            return SpannableString(strName)
        }
        // The arguments fill the template's format slots, so with argument "u1" a template "%1$s
        // liked" gives "u1 liked".
        val message = SpannableString(
                resources.getString(localId, *strData.toTypedArray()),
        )

        // Only the first occurrence of each argument is bolded; in "u1 liked" the span for "u1"
        // runs from 0 to 2.
        strData.forEach { str ->
            val start = message.indexOf(str)
            val end = start + str.length
            message.setSpanSafely(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (isVerified) {
            val drawableTarget: Drawable? = ResourcesCompat.getDrawable(
                    resources,
                    DrawableRes.verifiedBadge,
                    null,
            )
            // The badge is square, its side an integer resource converted from dp to pixels;
            // without a drawable the text gets no badge.
            drawableTarget?.let { drawable ->
                val size = (resources.dpToPx(
                        resources.getInteger(PollResourceIds.resourceId),
                )).toInt()
                drawable.setBounds(0, 0, size, size)
                // The badge goes right after the last argument, the username
                val username = strData.lastOrNull()
                username?.let {
                    // The IconSpan covers the single character right after the username's first
                    // occurrence, so "u1" at 0 gives a span from 2 to 3.
                    val usernameStart = message.indexOf(username)
                    val usernameEnd = usernameStart.plus(username.length)
                    val verifiedStart = usernameEnd
                    val verifiedEnd = verifiedStart.plus(1)
                    message.setSpanSafely(IconSpan(drawable), verifiedStart, verifiedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // With a positive count, " <others text> <plural text>" is appended, bold from the first
        // occurrence of the count to the end; zero or less appends nothing.
        val otherUserNameSpannable = if (numOtherUsersInGroup > 0) {
            SpannableString(
                    " " + resources.getString(StringRes.othersInGroup, numOtherUsersInGroup.toString()) + " " +
                            resources.getQuantityString(
                                    QuizAnswerResourceIds.secondResourceId,
                                    numOtherUsersInGroup,
                                    numOtherUsersInGroup
                            )
            ).apply {
                val start = indexOf(numOtherUsersInGroup.toString())
                val end = length
                setSpanSafely(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            ""
        }
        val concatenated =
            SpannableString.valueOf(
                    SpannableStringBuilder(
                            message
                    ).append(otherUserNameSpannable)
            )
        return concatenated

    }

    private fun isShowingData(): Boolean {
        val data = this.currentDataShown
        return !(data == null || data.isEmpty())
    }

    private fun renderEmptyList() {
        add(EmptyBindingModel().apply {
            id(emptyId)
            setEmptyTitle(resources.getString(StringRes.notificationsEmptyTitle))
            setEmptyText(resources.getString(StringRes.notificationsEmptyText))
        })
    }

    /**
     * On error the cached groups stay visible; with no cache the empty state is shown, not an
     * error row.
     */
    private fun renderFailedCall(cache: List<NotificationGroup>) {
        if (cache.isEmpty()) {
            renderEmptyList()
        } else {
            renderList(cache)
        }
    }

    private fun renderList(notifications: List<NotificationGroup>) {
        if (notifications.isEmpty()) {
            renderEmptyList()
            return
        }
        this.currentDataShown = notifications
        for (notificationGroup: NotificationGroup in notifications) {
            // A group without a notification is skipped; later groups are still rendered.
            val group: Notification = notificationGroup.notification ?: continue
            // The id joins the group's four keys, so locKey "a" with ids "1", "2", "3" gives
            // "notificationKey-a-1-2-3"; equal keys would give equal ids.
            val notificationModelId =
                    "$notificationGroupKey-${notificationGroup.locKey}-${notificationGroup.postId}-${notificationGroup.commentId}-${notificationGroup.replyId}"
            val time = group.date.toInstant()
            add(NotificationsItemModel().apply {
                id(notificationModelId)
                avatar(group.user.profileImg)
                isVerified(group.user.isVerified())
                notificationTime(instantFormatter.format(time))
                title(extractLocalizedPushText(
                        strName = notificationGroup.locKey,
                        strData = group.textArguments,
                        numOtherUsersInGroup = notificationGroup.numOtherUsers,
                        isVerified = group.user.isVerified()
                ))
                previewVisible(group.showPreview)
                preview(group.preview)
                // Both listeners look the group up by its keys when tapped, so they act on what
                // the provider holds at that moment; if it finds no group, notification or user,
                // the tap does nothing.
                profileClick(
                        View.OnClickListener {
                            viewModel.findNotificationGroup(
                                    notificationGroup.locKey,
                                    notificationGroup.postId,
                                    notificationGroup.commentId,
                                    notificationGroup.replyId
                            )
                                    ?.notification
                                    ?.user
                                    ?.let {
                                        navigate(
                                                NavigationDirection.ProfileDirection(
                                                        it.firebaseID
                                                )
                                        )
                                    }
                        }
                )
                // The card tap follows the notification's own direction, while the profile tap
                // above opens the user's profile by firebaseID.
                cardClick(
                        View.OnClickListener {
                            viewModel.findNotificationGroup(
                                    notificationGroup.locKey,
                                    notificationGroup.postId,
                                    notificationGroup.commentId,
                                    notificationGroup.replyId
                            )
                                    ?.notification
                                    ?.direction
                                    ?.let { navigate.invoke(it) }
                        }
                )
            })
        }
    }

    // Cached items stay visible; the loading row appears only when nothing is shown yet
    private fun renderLoading(cache: List<NotificationGroup>) {
        if (!cache.isEmpty()) {
            renderList(cache)
        }
        // With an empty cache the result depends on earlier builds: once a non-empty list has been
        // drawn, no loading row is added and this build stays empty.
        if (!isShowingData()) {
            add(LoadingViewHolderBindingModel().apply { id(loadingMoreId) })
        }
    }

    override fun buildModels(notificationsStatus: DataState<List<NotificationGroup>>) {
        when (notificationsStatus) {
            is DataState.ResourceSuccess -> {
                renderList(notifications = notificationsStatus.result)
            }
            is DataState.Loading -> {
                // A null cache counts as empty.
                renderLoading(cache = notificationsStatus.cache ?: emptyList())
            }
            is DataState.Error -> {
                renderFailedCall(cache = notificationsStatus.cache ?: emptyList())
            }
            // The notifications flow emits none of the other states.
            else -> {}
        }
    }
}
