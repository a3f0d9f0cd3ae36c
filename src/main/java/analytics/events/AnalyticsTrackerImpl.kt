/*
 * Implements AnalyticsTracker by building one event object per call and passing the injected
 * TrackerLogger to that object's log method; no state is kept between calls. It uses four event
 * shapes. CustomEvent takes a name and a string-keyed map. UrlOpenedEvent covers links opened from
 * content or comments. UserInteractionEvent covers taps and toggles on a typed element.
 * UserJourneyEvent covers the hashtag feed outcome. Several comment actions share the event name
 * comment and differ only by their method value.
 */
package analytics.events

import app.analytics4.CustomEvent
import app.analytics4.JourneyResult
import app.analytics4.UrlOpenedEvent
import app.analytics4.UserInteractionEvent
import app.analytics4.UserJourneyEvent
import app.ui.events.Button2
import app.ui.events.Failed
import app.ui.events.Loaded
import app.ui.events.Selected
import app.ui.events.Tapped
import app.ui.events.Unselected
import analytics.TrackerLogger

/**
 * Content-related analytics events.
 */
class AnalyticsTrackerImpl(private val analytics: TrackerLogger) : AnalyticsTracker{

    override fun trackHashtagFeed(correctPost: Boolean) {
        // Maps the flag to a custom journey result: true gives Loaded's description and false
        // gives Failed's, so the event always carries one of the two outcomes.
        val correctPostString = if(correctPost) JourneyResult.Custom(Loaded.description) else JourneyResult.Custom(Failed.description)
        UserJourneyEvent(
            "post",
            "hashtag_feed",
            correctPostString
        ).log(analytics)
    }

    override fun trackContentTitleTapped(itemId: String) {
        CustomEvent(
            "content_title_tapped",
            hashMapOf("item_id" to itemId)
        ).log(analytics)
    }

    /**
     * Shares the comment type and comment source with trackCommentUrlClicked; the reply_id key in
     * this map is what sets a reply link apart.
     */
    override fun trackCommentReplyLink(postId: String, rootCommentId: String, replyId: String, url: String) {
        UrlOpenedEvent(ContentEventType.CommentEventType, CommentEventSourceType.CommentSourceType, mapOf(
            "item_id" to postId,
            "comment_id" to rootCommentId,
            "reply_id" to replyId,
            "url" to url,
        )).log(analytics)
    }

    /**
     * The method key is always sent, with an empty value.
     */
    override fun trackContentDescriptionTapped(itemId: String, index: String) {
        CustomEvent(
            "content_description_tapped",
            hashMapOf("item_id" to itemId, "index" to index, "method" to "")
        ).log(analytics)
    }

    /**
     * Comment actions log under the shared name comment, and the method value tells them apart:
     * report here, then delete, edit, add or respond, diverted_to_sign_in, or whatever
     * trackCommentMethod is given.
     */
    override fun trackCommentReported(contentId: String, commentId: String) {
        CustomEvent(
            "comment",
            hashMapOf("item_id" to contentId, "method" to "report", "comment_item_id" to commentId)
        ).log(analytics)
    }

    /**
     * A null replyToId is sent as an empty parent_item_id, so the key is present for top-level
     * comments and replies alike; trackCommentEdited and trackCommentAdded do the same.
     */
    override fun trackCommentDeleted(contentId: String, commentId: String, replyToId: String?) {
        CustomEvent(
            "comment",
            hashMapOf(
                "item_id" to contentId,
                "method" to "delete",
                "comment_item_id" to commentId,
                "parent_item_id" to (replyToId ?: ""),
            )
        ).log(analytics)
    }

    override fun trackGalleryImageViewed(itemId: String, index: String) {
        CustomEvent(
            "gallery_image_viewed",
            hashMapOf(
                "item_id" to itemId,
                "index" to index,
                "method" to ""
            )
        ).log(analytics)
    }

    override fun trackCommentSignInRedirect(postId: String) {
        CustomEvent(
            "comment",
            hashMapOf("item_id" to postId, "method" to "diverted_to_sign_in")
        ).log(analytics)
    }

    /**
     * The share target is not passed in, so method is always the literal unknown.
     */
    override fun trackContentShared(contentId: String) {
        CustomEvent(
            "content_shared",
            hashMapOf(
                "item_id" to contentId,
                "method" to "unknown"
            )
        ).log(analytics)
    }

    /**
     * Links opened from a post's own elements (description, title, image, profile picture,
     * username) all use ContentSourceType and differ only by their ContentEventType; the map holds
     * just the post id and the URL.
     */
    override fun trackContentDescriptionLink(postId: String, url: String) {
        UrlOpenedEvent(ContentEventType.ContentDescriptionEventType, CommentEventSourceType.ContentSourceType, mapOf(
            "item_id" to postId,
            "url" to url,
        )).log(analytics)
    }

    /**
     * Logs a Button2 interaction whose state is always Selected, with the card id under item_id.
     */
    override fun trackAnswerDetailLink(cardId: String, url: String) {
        UserInteractionEvent(
            ContentEventType.AnswerDetailLinkEventType,
            Button2,
            Selected,
            hashMapOf("item_id" to cardId, "url" to url)
        ).log(analytics)
    }


    /**
     * Liking and unliking differ only in the state, Selected or Unselected; method and answer are
     * both like in either case, so the direction can only be read from the state.
     */
    override fun trackCommentLike(commentId: String, liked: Boolean) {
        UserInteractionEvent(
            ContentEventType.CommentLikeEventType,
            Button2,
            if (liked) Selected else Unselected,
            hashMapOf(
                "item_id" to commentId,
                "method" to "like",
                "answer" to "like"
            )
        ).log(analytics)
    }

    /**
     * Sends the same payload as trackDescriptionHashtagTapped; only the ContentEventType tells a
     * pill tap apart from a tap on a hashtag inside the description.
     */
    override fun trackHashtagPillTapped(postId: String, hashtagName: String) {
        UserInteractionEvent(
            ContentEventType.PillHashtagEventType,
            HashtagEventType,
            Tapped,
            hashMapOf("item_id" to postId, "hashtag_name" to hashtagName)
        ).log(analytics)

    }

    override fun trackProfilePictureLink(postId: String, url: String) {
        UrlOpenedEvent(ContentEventType.ProfilePictureEventType, CommentEventSourceType.ContentSourceType, mapOf(
            "item_id" to postId,
            "url" to url,
        )).log(analytics)
    }

    override fun trackContentImageLink(postId: String, url: String) {
        UrlOpenedEvent(ContentEventType.ContentImageEventType, CommentEventSourceType.ContentSourceType, mapOf(
            "item_id" to postId,
            "url" to url,
        )).log(analytics)
    }

    override fun trackCommentAdded(contentId: String, commentId: String, replyToId: String?, source: String) {
        // isNullOrBlank treats null, empty and whitespace-only ids as top-level. Null gives add
        // with an empty parent_item_id, and c42 gives respond with parent c42. A blank string
        // gives add but is still sent as the parent value, because the elvis below only replaces
        // null.
        val method = if (replyToId.isNullOrBlank()) "add" else "respond"

        val commentMethodEvent = CustomEvent(
            "comment",
            hashMapOf(
                "item_id" to contentId,
                "method" to method,
                "comment_item_id" to commentId,
                "parent_item_id" to (replyToId ?: ""),
                "source" to source
            )
        )
        commentMethodEvent.log(analytics)
    }

    override fun trackContentImageTapped(itemId: String) {
        CustomEvent(
            "content_image_tapped",
            hashMapOf("item_id" to itemId)
        ).log(analytics)
    }

    /**
     * The toggle logs a Button2 interaction: true gives Selected and false gives Unselected; the
     * payload carries only the hashtag name and no post id.
     */
    override fun trackBraveRio(selected: Boolean, hashtag: String) {
        val selection = if (selected) Selected else Unselected
        UserInteractionEvent(
            ContentEventType.BraveRioEventType,
            Button2,
            selection,
            hashMapOf("hashtag_name" to hashtag)
        ).log(analytics)
    }

    /**
     * timeOpened is passed through as given under the value key; nothing here parses or checks it.
     */
    override fun trackWebViewOpened(postId: String, timeOpened: String, url: String) {
        val event = CustomEvent(
            "web_view_opened",
            hashMapOf(
                "item_id" to postId,
                "value" to timeOpened,
                "url" to url
            )
        )
        event.log(analytics)
    }

    /**
     * method is always the literal 1.
     */
    override fun trackContentOnScreenTime(cardId: String, dwellTimeSeconds: Double) {
        CustomEvent(
            "content_on_screen_time",
            hashMapOf(
                "method" to "1",
                "item_id" to cardId,
                "value_int" to dwellTimeSeconds
            )
        ).log(analytics)
    }

    override fun trackDescriptionHashtagTapped(postId: String, hashtagName: String) {
        UserInteractionEvent(
            ContentEventType.DescriptionHashtagEventType,
            HashtagEventType,
            Tapped,
            hashMapOf("item_id" to postId, "hashtag_name" to hashtagName)
        ).log(analytics)
    }

    override fun trackExternalApplicationOpened(postID: String, method: String) {
        CustomEvent(
            "external_application_opened",
            hashMapOf(
                "item_id" to postID,
                "method" to method,
            )
        ).log(analytics)
    }

    override fun trackContentTitleLink(postId: String, url: String) {
        UrlOpenedEvent(ContentEventType.ContentTitleEventType, CommentEventSourceType.ContentSourceType, mapOf(
            "item_id" to postId,
            "url" to url,
        )).log(analytics)
    }

    override fun trackCommentEdited(contentId: String, commentId: String, replyToId: String?) {
        CustomEvent(
            "comment",
            hashMapOf(
                "item_id" to contentId,
                "method" to "edit",
                "comment_item_id" to commentId,
                "parent_item_id" to (replyToId ?: ""),
            )
        ).log(analytics)
    }

    override fun trackCommentUrlClicked(postId: String, commentId: String, url: String) {
        UrlOpenedEvent(ContentEventType.CommentEventType, CommentEventSourceType.CommentSourceType, mapOf(
            "item_id" to postId,
            "comment_id" to commentId,
            "url" to url,
        )).log(analytics)
    }

    /**
     * Generic content event: the name is fixed to content, the caller supplies method, and the map
     * holds only item_id and method.
     */
    override fun trackContentMethod(method: String, itemId: String) {
        CustomEvent("content", hashMapOf(
            "item_id" to itemId,
            "method" to method
        )).log(analytics)
    }

    override fun trackUsernameLink(postId: String, url: String) {
        UrlOpenedEvent(ContentEventType.UsernameEventType, CommentEventSourceType.ContentSourceType, mapOf(
            "item_id" to postId,
            "url" to url,
        )).log(analytics)
    }

    override fun trackVideoPlayed(itemId: String, index: String, method: String) {
        CustomEvent(
            "video_user_played",
            hashMapOf(
                "item_id" to itemId,
                "index" to index,
                "method" to method
            )
        ).log(analytics)
    }

    /**
     * Logs the shared comment name with only item_id and a caller-chosen method, without the
     * comment_item_id and parent_item_id keys that the specific comment calls add.
     */
    override fun trackCommentMethod(idComment: String, method: String) {
        CustomEvent("comment", hashMapOf("item_id" to idComment, "method" to method)).log(analytics)
    }


}
