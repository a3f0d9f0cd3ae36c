/*
 * A sealed set of navigation requests. Objects stand for destinations that need no arguments, and
 * data classes carry the ids and options a destination needs. Data classes compare by value, so
 * two requests with the same arguments are equal. NavigationCallbackRequest is a plain class, so
 * it compares only by identity, and its lambda runs when the host handles it. Default values let
 * callers pass just the required ids.
 */
package com.cytario.tourmalet.navigation.model

import android.graphics.Rect
import com.cytario.tourmalet.feed.data.datasource.model.ReactionUserDTO

/**
 * Navigation targets that screens, controllers and epoxy models hand to their host. Each host
 * turns the ones it knows into a navigation action; a `when` over this type covers them all.
 */
sealed class NavDirections {

    /** Runs a callback in the host instead of navigating (for example after hiding the keyboard). */
    class NavigationCallbackRequest(val callback: () -> Unit) : NavDirections()

    /**
     * Each object is a single instance with no arguments, so an `is` check and an equality check
     * agree.
     */
    object Home : NavDirections()
    object Default : NavDirections()
    object Account : NavDirections()
    object OwnProfile : NavDirections()
    object ToCurrentProfile : NavDirections()
    object WebView : NavDirections()

    // Profiles and users
    data class UserProfile(val userId: String) : NavDirections()
    data class PublicProfile(val userId: String) : NavDirections()
    data class ToProfile(val userId: String) : NavDirections()
    data class ToProfileName(val username: String) : NavDirections()
    data class ToUser(val user: ReactionUserDTO) : NavDirections()
    data class OpenUserComments(val userId: String) : NavDirections()

    // Posts and comments
    data class Post(val postId: String) : NavDirections()
    /**
     * Null postType and commentId open the post without a particular comment.
     */
    data class PostDetail(val postId: String, val postType: String? = null, val commentId: String? = null) :
        NavDirections()
    data class Comment(val postId: String, val commentId: String?, val replyId: String? = null) : NavDirections()
    /**
     * Every field but postId may be left out, so ToPost("p1") is a valid request.
     */
    data class ToPost(
        val postId: String,
        val commentId: String? = null,
        val sourceId: String? = null,
        val scrollPosition: Int? = null
    ) : NavDirections()
    data class ToPostDetail(val postId: String, val sourceId: String? = null) : NavDirections()
    /**
     * rect is nullable, and replyOptions is empty unless the caller gives any.
     */
    data class CommentOptions(
        val userId: String,
        val postId: String,
        val rect: Rect?,
        val rootCommentId: String,
        val commentId: String? = null,
        val replyOptions: List<String> = emptyList()
    ) : NavDirections()
    /**
     * anchorId is 0 unless the caller names an anchor view.
     */
    data class ShowCommentSheet(
        val postId: String,
        val commentId: String? = null,
        val extras: String? = null,
        val userId: String? = null,
        val anchorId: Int = 0
    ) : NavDirections()
    data class DaldeVoNavigation(val postId: String) : NavDirections()

    // Items, galleries and pages
    data class Edit(val productId: String) : NavDirections()
    data class Open(val productId: String) : NavDirections()
    data class BookmarkSelected(val articleId: String) : NavDirections()
    data class ToDetail(val id: String) : NavDirections()
    /**
     * By default the gallery starts at index 0 and does not scroll to comments.
     */
    data class ToGallery(
        val postId: String,
        val index: Int = 0,
        val galleryType: String? = null,
        val scrollToComment: Boolean = false
    ) : NavDirections()
    data class ToChannel(val channelId: String, val channelName: String) : NavDirections()
    data class ToWebView(val url: String) : NavDirections()
    /**
     * isEnabled is true unless the caller passes false.
     */
    data class ToLogin(val source: String, val isEnabled: Boolean = true) : NavDirections()
    data class ToAction(val playerId: String, val teamId: String, val seasonId: String) : NavDirections()

    // Video, live and races
    data class Live(val url: String) : NavDirections()
    data class LiveEvent(val id: String) : NavDirections()
    data class VideoPlayer(val videoId: String, val playlistId: String? = null) : NavDirections()
    data class RaceDetails(val raceId: String) : NavDirections()

    // Subscriptions
    data class SubscriptionDetail(val id: String, val slug: String) : NavDirections()
    /**
     * The product id is given to the purchase flow.
     */
    data class Purchase(val productId: String) : NavDirections()
}
