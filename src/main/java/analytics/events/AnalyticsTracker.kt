/*
 * Declares the analytics calls the app makes for content cards, hashtags and comments, each taking
 * plain identifiers, URLs and flags rather than event objects. Callers depend on this contract,
 * and AnalyticsTrackerImpl turns each call into one logged event, so a method added here must also
 * be implemented there. None of the calls returns a value.
 */
package analytics.events

/**
 * Interface for analytics tracking implementations.
 */
interface AnalyticsTracker {
    /**
     * Takes method before itemId, unlike most calls here; both are String, so swapped arguments
     * compile without any error.
     */
    fun trackContentMethod(method: String, itemId: String)
    fun trackContentShared(contentId: String)
    fun trackContentTitleTapped(itemId: String)
    fun trackContentTitleLink(postId: String, url: String)
    fun trackContentOnScreenTime(cardId: String, dwellTimeSeconds: Double)
    fun trackContentDescriptionTapped(itemId: String, index: String)
    fun trackContentDescriptionLink(postId: String, url: String)
    fun trackContentImageTapped(itemId: String)
    fun trackContentImageLink(postId: String, url: String)
    fun trackGalleryImageViewed(itemId: String, index: String)
    fun trackProfilePictureLink(postId: String, url: String)
    fun trackUsernameLink(postId: String, url: String)
    fun trackVideoPlayed(itemId: String, index: String, method: String)
    fun trackAnswerDetailLink(cardId: String, url: String)
    fun trackWebViewOpened(postId: String, timeOpened: String, url: String)
    fun trackExternalApplicationOpened(postID: String, method: String)

    fun trackHashtagFeed(correctPost: Boolean)
    fun trackBraveRio(selected: Boolean, hashtag: String)
    fun trackHashtagPillTapped(postId: String, hashtagName: String)
    fun trackDescriptionHashtagTapped(postId: String, hashtagName: String)

    fun trackCommentMethod(idComment: String, method: String)
    /**
     * A null replyToId marks a top-level comment; the implementation also treats a blank one as
     * top-level when it chooses the method.
     */
    fun trackCommentAdded(contentId: String, commentId: String, replyToId: String?, source: String)
    fun trackCommentEdited(contentId: String, commentId: String, replyToId: String?)
    fun trackCommentDeleted(contentId: String, commentId: String, replyToId: String?)
    fun trackCommentReported(contentId: String, commentId: String)
    fun trackCommentSignInRedirect(postId: String)
    fun trackCommentReplyLink(postId: String, rootCommentId: String, replyId: String, url: String)
    fun trackCommentUrlClicked(postId: String, commentId: String, url: String)
    fun trackCommentLike(commentId: String, liked: Boolean)
}
