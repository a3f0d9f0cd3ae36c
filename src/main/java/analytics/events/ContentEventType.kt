/*
 * Fixed set of named element types that AnalyticsTrackerImpl passes to UrlOpenedEvent and
 * UserInteractionEvent; each object's string is the name sent with the event.
 */
package analytics.events

import app.ui.events.NamedValue

/**
 * Content event types.
 */
sealed class ContentEventType(name: String) : NamedValue(name) {
    /**
     * BraveRioEventType is sent under the name hashtag_follow by trackBraveRio.
     */
    object BraveRioEventType : ContentEventType("hashtag_follow")
    object ProfilePictureEventType : ContentEventType("profile_picture")
    object CommentEventType : ContentEventType("comment")
    object CommentLikeEventType : ContentEventType("comment_like")
    object PillHashtagEventType : ContentEventType("pill_hashtag")
    object DescriptionHashtagEventType : ContentEventType("description_hashtag")
    object ContentDescriptionEventType : ContentEventType("content_description")
    object AnswerDetailLinkEventType : ContentEventType("answer_detail_link_clicked")

    object ContentImageEventType : ContentEventType("content_image")
    object UsernameEventType : ContentEventType("username")
    object ContentTitleEventType : ContentEventType("content_title")
}
