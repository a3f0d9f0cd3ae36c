/*
 * Gives string resource ids constant names that Kotlin when branches and Java code can use. Each
 * value is the Int the build generates for R.string, so it must be resolved through a Context or
 * Resources before display, and a removed string breaks compilation here.
 */
package app.ui.models

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringRes read (constants, so they serve `when` branches and Java callers).
 */
object StringRes {
    /**
     * Each of the four states (pending, uploading, failed and rejected) has a short label here,
     * plus an alert description and a status title below. Each is a separate resource, so changing
     * the wording of one leaves the others alone.
     */
    const val statusPending = R.string.statusPending
    const val statusUploading = R.string.statusUploading
    const val statusFailed = R.string.statusFailed
    const val statusRejected = R.string.statusRejected
    const val textPlaceholder = R.string.textPlaceholder
    const val PENDING_ALERT_DESCRIPTION = R.string.PENDING_ALERT_DESCRIPTION
    const val REJECTED_ALERT_DESCRIPTION = R.string.REJECTED_ALERT_DESCRIPTION
    const val UPLOADING_ALERT_DESCRIPTION = R.string.UPLOADING_ALERT_DESCRIPTION
    const val FAILED_ALERT_DESCRIPTION = R.string.FAILED_ALERT_DESCRIPTION
    const val PENDING_STATUS_TITLE = R.string.PENDING_STATUS_TITLE
    const val REJECTED_STATUS_TITLE = R.string.REJECTED_STATUS_TITLE
    const val UPLOADING_STATUS_TITLE = R.string.UPLOADING_STATUS_TITLE
    const val FAILED_STATUS_TITLE = R.string.FAILED_STATUS_TITLE
    /**
     * Notification settings use two title and subtitle pairs, followed by one label for each kind
     * of notification.
     */
    const val topicNotificationsTitle = R.string.topicNotificationsTitle
    const val topicNotificationsSubtitle = R.string.topicNotificationsSubtitle
    const val directNotificationsTitle = R.string.directNotificationsTitle
    const val directNotificationsSubtitle = R.string.directNotificationsSubtitle
    const val bodgeNotificationLabel = R.string.bodgeNotificationLabel
    const val likesNotificationLabel = R.string.likesNotificationLabel
    const val commentVotesNotificationLabel = R.string.commentVotesNotificationLabel
    const val commentsOnYourPostNotificationLabel = R.string.commentsOnYourPostNotificationLabel
    const val commentsOtherPostsNotificationLabel = R.string.commentsOtherPostsNotificationLabel
    const val followersNotificationLabel = R.string.followersNotificationLabel
    const val mentionNotificationLabel = R.string.mentionNotificationLabel
    const val checked = R.string.checked
    const val unchecked = R.string.unchecked
    const val link_text = R.string.link_text
    const val date_label = R.string.date_label
    const val noComments = R.string.noComments
    const val label_on = R.string.label_on
    const val label_off = R.string.label_off
    /**
     * The liked and unliked states each have their own string rather than sharing one formatted
     * string.
     */
    const val unlikedLabel = R.string.unlikedLabel
    const val likedLabel = R.string.likedLabel
    const val countLabel = R.string.countLabel
    const val footerLabel = R.string.footerLabel
    const val name_label = R.string.name_label
    const val title_one = R.string.title_one
    const val title_two = R.string.title_two
    const val title_three = R.string.title_three
    /**
     * Empty states have title and text pairs for comments, bookmarks and notifications, spread
     * across this object, while emptyFeedTitle has a title only.
     */
    const val emptyCommentsTitle = R.string.emptyCommentsTitle
    const val emptyCommentsText = R.string.emptyCommentsText
    const val labelHack = R.string.labelHack
    const val labelBodge = R.string.labelBodge
    const val labelHot = R.string.labelHot
    const val labelNot = R.string.labelNot
    const val labelNice = R.string.labelNice
    const val labelSuperNice = R.string.labelSuperNice
    const val labelGCNCommunity = R.string.labelGCNCommunity
    /**
     * Shares its name with ViewIds.pageIndicator, which is a view id; both are Ints, so importing
     * the wrong object still compiles.
     */
    const val pageIndicator = R.string.pageIndicator
    const val BookmarksEmptyTitle = R.string.BookmarksEmptyTitle
    const val BookmarksEmptyText = R.string.BookmarksEmptyText
    /**
     * Several names here start with a capital letter, such as Hashtags and ProfileFollowers, but
     * they still name string resources, not types.
     */
    const val Hashtags = R.string.Hashtags
    const val FollowProfilesAndHashtags = R.string.FollowProfilesAndHashtags
    const val FollowerNoos = R.string.FollowerNoos
    const val labelNoItemsToDisplay = R.string.labelNoItemsToDisplay
    const val ProfileFollowers = R.string.ProfileFollowers
    const val ProfileFollowing = R.string.ProfileFollowing
    const val othersInGroup = R.string.othersInGroup
    const val notificationsEmptyTitle = R.string.notificationsEmptyTitle
    const val notificationsEmptyText = R.string.notificationsEmptyText
    /**
     * Blocking a user has separate success and failure messages, next to the confirmation text
     * alertMessageBlockUser and the yes and no button titles below.
     */
    const val blockedUserSuccessMessage = R.string.blockedUserSuccessMessage
    const val blockedUserFailureMessage = R.string.blockedUserFailureMessage
    const val shareSubject = R.string.shareSubject
    const val shareChooserTitle = R.string.shareChooserTitle
    const val alertMessageComingSoon1 = R.string.alertMessageComingSoon1
    const val alertMessageBlockUser = R.string.alertMessageBlockUser
    const val buttonTitleYes = R.string.buttonTitleYes
    const val buttonTitleNo = R.string.buttonTitleNo
    const val emptyFeedTitle = R.string.emptyFeedTitle
    const val navigationDescription = R.string.navigationDescription
    const val hashtagFollowingDescription = R.string.hashtagFollowingDescription
    const val braveRioDescription = R.string.braveRioDescription
    const val profile_image_content_description = R.string.profile_image_content_description
    const val username_content_description = R.string.username_content_description
    const val badge_content_description = R.string.badge_content_description
    /**
     * following and follow are two separate resources, so switching the shown state means swapping
     * the id rather than formatting one string.
     */
    const val following = R.string.following
    const val follow = R.string.follow
    const val idleMessage = R.string.idleMessage
    const val progressMessage = R.string.progressMessage
    const val failedMessage = R.string.failedMessage
    const val pollAnswer = R.string.pollAnswer
    const val quizAnswerCorrect = R.string.quizAnswerCorrect
    const val quizAnswerIncorrect = R.string.quizAnswerIncorrect
    const val reactionCount = R.string.reactionCount
    /**
     * labelOptional and labelRequired are two separate strings, not one string with a flag.
     */
    const val labelOptional = R.string.labelOptional
    const val labelRequired = R.string.labelRequired
    const val t0 = R.string.t0
    const val T = R.string.T
}
