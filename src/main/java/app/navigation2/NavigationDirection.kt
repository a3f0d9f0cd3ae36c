/*
 * Defines the navigation requests a caller can issue as a closed set of subtypes that can be
 * matched with when. Targets without arguments are singleton objects, compared by identity because
 * each has one instance. The other subtypes keep their arguments private behind getters and
 * hand-write equals, hashCode and toString, so two requests with the same arguments are equal,
 * hash alike and print their values. Each hashCode folds the fields in constructor order with a
 * multiplier of 31.
 */
package app.navigation2

import android.graphics.Rect

/**
 * Sealed, so subtypes are limited to this module and package, and a when that lists every subtype
 * compiles without an else branch.
 */
sealed class NavigationDirection {
    /**
     * Wraps a callback in place of a screen; source is optional, is exposed by getSource and takes
     * part in equality and hashing.
     */
    class ActionDirection(private val source: String = "", private val event: () -> Unit) :
        NavigationDirection() {
        fun getEvent() = event
        fun getSource() = source

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionDirection) return false

            if (source != other.source) return false
            // The event is compared with its own equals, and a plain lambda does not override it,
            // so two ActionDirections built from separately created lambdas are unequal even with
            // the same source.
            if (event != other.event) return false

            return true
        }

        override fun hashCode(): Int {
            var result = source.hashCode()
            result = 31 * result + event.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints the label Action rather than the class name, and prints the event through the
            // lambda's default toString.
            return "Action(source=$source, event=$event)"
        }
    }

    /**
     * A singleton has one instance, so the identity equality it inherits already acts as value
     * equality.
     */
    object BackDirection : NavigationDirection()

    object CloseDirection : NavigationDirection()

    class BikeDirection(private val id: String) : NavigationDirection() {
        fun getId() = id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BikeDirection) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // With a single field the hash is just that field's hash, which keeps it consistent
            // with an equals that compares only id.
            return id.hashCode()
        }

        override fun toString(): String {
            return "BikeDirection(id=$id)"
        }
    }

    /**
     * Equality needs both userId and postId to match; both are positional Strings, so swapping
     * them at a call site still compiles.
     */
    class CardOptionsDirection(private val userId: String, private val postId: String) :
        NavigationDirection() {
        fun getPostId() = postId
        fun getUserId() = userId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardOptionsDirection) return false

            if (userId != other.userId) return false
            if (postId != other.postId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + postId.hashCode()
            return result
        }

        override fun toString(): String {
            return "CardOptionsDirection(userId=$userId, postId=$postId)"
        }
    }

    /**
     * Only postId is required, and all four fields take part in equality, so the same post with a
     * different numComments is a different request.
     */
    class CommentDirection(
        private val postId: String,
        private val commentId: String? = null,
        private val replyId: String? = null,
        private val numComments: Int = 0
    ) : NavigationDirection() {
        fun getPostId() = postId
        fun getNumComments() = numComments
        fun getCommentId() = commentId
        fun getReplyId() = replyId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentDirection) return false

            if (postId != other.postId) return false
            if (commentId != other.commentId) return false
            if (replyId != other.replyId) return false
            return numComments == other.numComments
        }

        override fun hashCode(): Int {
            var result = postId.hashCode()
            // A null id contributes 0. With postId a (hash 97), both ids null and numComments 2,
            // the steps give 97, then 31*97+0=3007, then 31*3007+0=93217, then 31*93217+2=2889729.
            result = 31 * result + (commentId?.hashCode() ?: 0)
            result = 31 * result + (replyId?.hashCode() ?: 0)
            result = 31 * result + numComments
            return result
        }

        override fun toString(): String {
            return "CommentDirection(postId=$postId, commentId=$commentId, replyId=$replyId, numComments=$numComments)"
        }
    }

    class EditDaldeVoDirection(
        private val postId: String
    ) : NavigationDirection() {
        fun getPostId() = postId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Each equals first checks its own type, so this never equals an
            // EditDescriptionDirection or PostDirection that has the same postId.
            if (other !is EditDaldeVoDirection) return false

            if (postId != other.postId) return false

            return true
        }

        override fun hashCode(): Int {
            return postId.hashCode()
        }

        override fun toString(): String {
            return "EditDaldeVoDirection(postId=$postId)"
        }
    }

    class EditDescriptionDirection(private val postId: String) : NavigationDirection() {
        fun getPostId() = postId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditDescriptionDirection) return false

            if (postId != other.postId) return false

            return true
        }

        override fun hashCode(): Int {
            return postId.hashCode()
        }

        override fun toString(): String {
            return "EditDescriptionDirection(postId=$postId)"
        }
    }

    object HomeDirection : NavigationDirection()

    /**
     * fromWatch defaults to false and has no getter, yet it is part of equality, so the same
     * mediaId with a different fromWatch is an unequal request.
     */
    class GalleryDirection(private val mediaId: String, private val fromWatch: Boolean = false) :
        NavigationDirection() {
        fun getMediaId() = mediaId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GalleryDirection) return false

            if (mediaId != other.mediaId) return false
            if (fromWatch != other.fromWatch) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mediaId.hashCode()
            // A Boolean contributes 1 or 0. For example, mediaId a with fromWatch true gives
            // 31*97+1=3008.
            result = 31 * result + (if (fromWatch) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "GalleryDirection(mediaId=$mediaId, fromWatch=$fromWatch)"
        }
    }

    /**
     * Both names are compared, so the same tag with different display text counts as a different
     * request.
     */
    class HashtagPillDirection(private val name: String, private val displayName: String) :
        NavigationDirection() {
        fun getDisplayName() = displayName
        fun getName() = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HashtagPillDirection) return false

            if (name != other.name) return false
            if (displayName != other.displayName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + displayName.hashCode()
            return result
        }

        override fun toString(): String {
            return "HashtagPillDirection(name=$name, displayName=$displayName)"
        }
    }

    class PostDirection(private val postId: String) : NavigationDirection() {
        fun getPostId() = postId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostDirection) return false

            if (postId != other.postId) return false

            return true
        }

        override fun hashCode(): Int {
            return postId.hashCode()
        }

        override fun toString(): String {
            return "PostDirection(postId=$postId)"
        }
    }

    /**
     * Both flags default to false. navigateToUploads has no getter but still affects equality, the
     * hash and the printed text.
     */
    class ProfileDirection(
        private val userFirebaseId: String,
        private val requireLogin: Boolean = false,
        private val navigateToUploads: Boolean = false,
    ) : NavigationDirection() {
        /**
         * isNotBlank treats an id made only of whitespace like an empty one, so such an id returns
         * false.
         */
        fun hasUserFirebaseId(): Boolean = userFirebaseId.isNotBlank()
        fun getUserFirebaseId() = userFirebaseId
        fun getRequireLogin() = requireLogin

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileDirection) return false

            if (userFirebaseId != other.userFirebaseId) return false
            if (requireLogin != other.requireLogin) return false
            if (navigateToUploads != other.navigateToUploads) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userFirebaseId.hashCode()
            // For userFirebaseId a, requireLogin true and navigateToUploads false, the steps give
            // 31*97+1=3008, then 31*3008+0=93248.
            result = 31 * result + (if (requireLogin) 1 else 0)
            result = 31 * result + (if (navigateToUploads) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ProfileDirection(userFirebaseId=$userFirebaseId, requireLogin=$requireLogin, navigateToUploads=$navigateToUploads)"
        }
    }

    class RaceTVVideoDirection(private val id: String) : NavigationDirection() {
        fun getId() = id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RaceTVVideoDirection) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            // Prints RaceTVVideo without the Direction suffix, so a log search for the class name
            // will not match it.
            return "RaceTVVideo(id=$id)"
        }
    }

    /**
     * rect is stored as passed. android.graphics.Rect is mutable and compares and hashes its four
     * edges, so changing that Rect later changes this object's equality and hash, even while it
     * sits in a hash-based collection.
     */
    class ReportCommentDirection(
        private val userId: String,
        private val postId: String,
        private val rect: Rect,
        private val rootCommentId: String,
        private val commentId: String? = null,
        private val numReplies: Int = 0
    ) :
        NavigationDirection() {
        fun getCommentId() = commentId
        fun getNumReplies() = numReplies
        fun getPostId() = postId
        fun getRect() = rect
        fun getRootCommentId() = rootCommentId
        fun getUserId() = userId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportCommentDirection) return false

            if (userId != other.userId) return false
            if (postId != other.postId) return false
            if (rect != other.rect) return false
            if (rootCommentId != other.rootCommentId) return false
            if (commentId != other.commentId) return false
            if (numReplies != other.numReplies) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + postId.hashCode()
            result = 31 * result + rect.hashCode()
            result = 31 * result + rootCommentId.hashCode()
            result = 31 * result + (commentId?.hashCode() ?: 0)
            result = 31 * result + numReplies
            return result
        }

        override fun toString(): String {
            return "ReportCommentDirection(userId=$userId, postId=$postId, rect=$rect, rootCommentId=$rootCommentId, commentId=$commentId, numReplies=$numReplies)"
        }
    }

    /**
     * id and year together identify the request, so the same id in another year is not equal.
     */
    class RiderDirection(private val id: String, private val year: Int) : NavigationDirection() {
        fun getId() = id
        fun getYear() = year

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RiderDirection) return false

            if (id != other.id) return false
            if (year != other.year) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // year is added unchanged. For example, id a with year 2020 gives 31*97+2020=5027; Int
            // overflow wraps silently, which hashing tolerates.
            result = 31 * result + year
            return result
        }

        override fun toString(): String {
            return "RiderDirection(id=$id, year=$year)"
        }
    }

    class SingleCardDirection(private val id: String) : NavigationDirection() {
        fun getId() = id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleCardDirection) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "SingleCardDirection(id=$id)"
        }
    }

    class SubscriptionDirection(
        private val pricePlanId: String,
        private val productAliasName: String
    ) : NavigationDirection() {
        fun getPricePlanId() = pricePlanId
        fun getProductAliasName() = productAliasName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubscriptionDirection) return false

            if (pricePlanId != other.pricePlanId) return false
            if (productAliasName != other.productAliasName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pricePlanId.hashCode()
            result = 31 * result + productAliasName.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints Subscription without the Direction suffix.
            return "Subscription(pricePlanId=$pricePlanId, productAliasName=$productAliasName)"
        }
    }

    /**
     * Has the same shape and hash as RiderDirection, but equals checks the type first, so a
     * TeamDirection never equals a RiderDirection with the same id and year.
     */
    class TeamDirection(private val id: String, private val year: Int) : NavigationDirection() {
        fun getId() = id
        fun getYear() = year

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamDirection) return false

            if (id != other.id) return false
            if (year != other.year) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + year
            return result
        }

        override fun toString(): String {
            return "TeamDirection(id=$id, year=$year)"
        }
    }

    object LoginDirection : NavigationDirection()
    object LogoutDirection : NavigationDirection()

    class VideoDirection(private val videoId: String) : NavigationDirection() {
        fun getVideoId() = videoId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoDirection) return false

            if (videoId != other.videoId) return false

            return true
        }

        override fun hashCode(): Int {
            return videoId.hashCode()
        }

        override fun toString(): String {
            return "VideoDirection(videoId=$videoId)"
        }
    }

    /**
     * The url is compared as an exact String, so URLs that differ only in case, a trailing slash
     * or percent-encoding are different requests.
     */
    class WebDirection(private val url: String) : NavigationDirection() {
        fun getUrl() = url

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebDirection) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "WebDirection(url=$url)"
        }
    }
}
