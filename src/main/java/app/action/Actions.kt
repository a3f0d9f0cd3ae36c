/*
 * Builds the navigation requests the app hands to the Jetpack Navigation component. Each factory
 * method in the companion object returns a NavDirections. Its actionId picks the navigation
 * action, and its arguments property copies the constructor values into a Bundle under fixed
 * string keys. The concrete classes are private, so callers can only get them through Factory and
 * only see them as the NavDirections interface. Every arguments read builds a new Bundle from
 * immutable vals, so repeated reads give bundles with the same contents.
 */
package app.action

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Holds no instance state; all use goes through the companion object.
 */
class Actions {

    /**
     * The companion is named Factory, so callers can write either Actions.createX or
     * Actions.Factory.createX.
     */
    companion object Factory {
        /**
         * These three need no arguments, so they use the library's ActionOnlyNavDirections, which
         * carries only the action id and an empty argument bundle.
         */
        fun createDefaultAction():                          NavDirections  = ActionOnlyNavDirections(R.id.action_default)
        fun createEmptyAction():                            NavDirections  = ActionOnlyNavDirections(R.id.action_empty)
        fun createNoOpAction():                             NavDirections  = ActionOnlyNavDirections(R.id.action_no_op)

        /**
         * Every parameter is passed straight through. A null rect ends up in the bundle as a null
         * entry under "rect" rather than being left out.
         */
        fun createCardOptions(
            userId: String,
            postId: String,
            rootCommentId: String?,
            commentId: String?,
            numReplies: Int,
            rect: Rect?
        ):                                                  NavDirections   = ActionCardOptions(userId, postId, rootCommentId, commentId, numReplies, rect)

        fun createContentFilters(firebaseUserId: String):   NavDirections   = ActionContentFilters(firebaseUserId)
        fun createHashtagFeedList (name: String, displayName: String):    NavDirections   = ActionHashtagFeedList(name, displayName)
        /**
         * Every one of ActionLogin's four parameters is passed explicitly, so its constructor
         * defaults never apply on this path.
         */
        fun createLogin(destination: String, source: String, videoId: String?, videoTitle: String?): NavDirections = ActionLogin(destination, source, videoId, videoTitle)
        /**
         * Takes the same arguments as createProfile and produces the same bundle keys. Only the
         * action id differs, which decides how the navigation graph handles the back stack.
         */
        fun createPopToProfile(uploads: Boolean,
                               amIFollowingThisUser: Boolean,
                               deepLinkUserId: String?):    NavDirections = ActionPopToProfile(uploads, amIFollowingThisUser, deepLinkUserId)
        fun createProfile(uploads: Boolean,
                          amIFollowingThisUser: Boolean,
                          deepLinkUserId: String?):    NavDirections = ActionProfile(uploads, amIFollowingThisUser, deepLinkUserId)
        fun createReactionsFragment(postId: String):        NavDirections   = ActionReactionsFragment(postId)
        /**
         * Any of the three ids may be null. For example, a user report with no post or comment
         * passes null, null, id, which gives two null-valued keys and one filled key.
         */
        fun createReportUser(postId: String?, commentId: String?, offenderFirebaseId: String?):   NavDirections   = ActionReportUser(postId, commentId, offenderFirebaseId)
        fun createReportingComment(userId: String,
                                   postId: String,
                                   rootCommentId: String?,
                                   commentId: String?,
                                   numReplies: Int,
                                   rect: Rect?):            NavDirections = ActionReportingComment(userId, postId, rootCommentId, commentId, numReplies, rect)
        fun createSearch(source: String?):                  NavDirections   = ActionSearch(source)
        fun createShowComments(postId: String, numComments: Int, commentId: String?, replyId: String?, currentFirebaseId: String, source: String?):      NavDirections = ActionShowComments(postId, numComments, commentId, replyId, currentFirebaseId, source)
        fun createShowGallery(contentId: String):           NavDirections   = ActionShowGallery(contentId)
        fun createShowYoutubeVideo(videoId: String):        NavDirections   = ActionShowYoutubeVideo(videoId)
        fun createSingleCard(postId: String, commentId: String?, replyId: String?):                    NavDirections   = ActionSingleCard(postId, commentId, replyId)
        /**
         * productAliasName is always forwarded. Passing null here stores null, not
         * ActionSubscribe's default alias, because Kotlin defaults apply only when an argument is
         * omitted.
         */
        fun createSubscribe(pricePlan: String?, screenOrigin: String, productAliasName: String?, videoId: String?, videoTitle: String?):          NavDirections   = ActionSubscribe(pricePlan, screenOrigin, productAliasName, videoId, videoTitle)
        }

    /**
     * As a data class it gets value equality, so two requests with the same fields compare equal.
     * The arguments getter recomputes the bundle on every read.
     */
    private data class ActionCardOptions        (val userId: String, val postId: String, val rootCommentId: String?, val commentId: String?, val numReplies: Int, val rect: Rect?):
        NavDirections { override val actionId: Int =    R.id.action_card_options
        /**
         * The Bundle is created fresh inside the getter rather than stored, so a caller who
         * changes a returned bundle does not affect later reads.
         */
        override val arguments: Bundle
            get() = Bundle().also {
                // Bundle.putString accepts null, so nullable ids such as rootCommentId still
                // create their key, with a null value.
                it.putString("userId", userId)
                it.putString("postId", postId)
                it.putString("rootCommentId", rootCommentId)
                it.putString("commentId", commentId)
                // numReplies goes in as an int. A receiver reading it with getInt and no stored
                // value would get 0, but this code always stores it.
                it.putInt("numReplies", numReplies)
                // The branch is chosen at run time by reflection. android.graphics.Rect implements
                // Parcelable, so the first branch runs and the Serializable branch is reached only
                // if Rect were not Parcelable. If Rect matched neither branch, no "rect" key would
                // be written at all.
                if (Parcelable::class.java.isAssignableFrom(Rect::class.java)) {
                    // Casting a null rect to Parcelable? yields null, so a null rect is stored as
                    // a null Parcelable rather than throwing.
                    it.putParcelable("rect", rect as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Rect::class.java)) {
                    it.putSerializable("rect", rect as Serializable?)
                }
            }
    }

    /**
     * The single id is stored under the same key name as the property.
     */
    private data class ActionContentFilters     (val firebaseUserId: String):
        NavDirections { override val actionId: Int =    R.id.action_content_filters
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("firebaseUserId", firebaseUserId)
            }
    }

    /**
     * name and displayName are stored separately, so the receiver gets both the lookup value and
     * the text to show.
     */
    private data class ActionHashtagFeedList      (val name: String, val displayName: String):
        NavDirections { override val actionId: Int =    R.id.action_hashtag_feed_list
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("name", name)
                it.putString("displayName", displayName)
            }
    }

    /**
     * The defaults shown here only matter if the class is built directly. createLogin always
     * supplies all four values.
     */
    private data class ActionLogin              (val destination: String = "/feed",
                                                 val source: String = "",
                                                 val videoId: String? = null,
                                                 val videoTitle: String? = null):
        NavDirections { override val actionId: Int =    R.id.action_login
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("destination", destination)
                it.putString("source", source)
                it.putString("videoId", videoId)
                it.putString("videoTitle", videoTitle)
            }
    }

    /**
     * Produces the same three keys as ActionProfile, so a destination reached by either action can
     * read its arguments the same way.
     */
    private data class ActionPopToProfile       (val uploads: Boolean = false,
                                                 val amIFollowingThisUser: Boolean = false,
                                                 val deepLinkUserId: String? = null):
        NavDirections { override val actionId: Int =    R.id.action_pop_to_profile
        override val arguments: Bundle
            get() = Bundle().also {
                // Booleans are stored with putBoolean. Reading them back with getBoolean and no
                // stored value would give false, which matches the defaults.
                it.putBoolean("uploads", uploads)
                it.putBoolean("amIFollowingThisUser", amIFollowingThisUser)
                it.putString("deepLinkUserId", deepLinkUserId)
            }
    }

    /**
     * Same fields and keys as ActionPopToProfile; only the action id differs.
     */
    private data class ActionProfile            (val uploads: Boolean = false,
                                                 val amIFollowingThisUser: Boolean = false,
                                                 val deepLinkUserId: String? = null):
        NavDirections { override val actionId: Int =    R.id.action_profile
        override val arguments: Bundle
            get() = Bundle().also {
                it.putBoolean("uploads", uploads)
                it.putBoolean("amIFollowingThisUser", amIFollowingThisUser)
                it.putString("deepLinkUserId", deepLinkUserId)
            }
    }

    /**
     * Carries only the post id under "postId".
     */
    private data class ActionReactionsFragment  (val postId: String):
    NavDirections { override val actionId: Int =    R.id.action_reactions_fragment
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("postId", postId)
            }
    }

    /**
     * Every field is nullable and defaults to null, so any mix of post, comment and offender ids
     * can be missing. Each key is still written, possibly with null.
     */
    private data class ActionReportUser         (val postId: String? = null,
                                                 val commentId: String? = null,
                                                 val offenderFirebaseId: String? = null):
        NavDirections { override val actionId: Int =    R.id.action_report_user
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("postId", postId)
                it.putString("commentId", commentId)
                it.putString("offenderFirebaseId", offenderFirebaseId)
            }
    }

    /**
     * Mirrors ActionCardOptions field for field and key for key, including the rect handling. Only
     * the action id differs.
     */
    private data class ActionReportingComment   (val userId: String,
                                                 val postId: String,
                                                 val rootCommentId: String?,
                                                 val commentId: String?,
                                                 val numReplies: Int,
                                                 val rect: Rect?):
        NavDirections { override val actionId: Int =    R.id.action_reporting_comment
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("userId", userId)
                it.putString("postId", postId)
                it.putString("rootCommentId", rootCommentId)
                it.putString("commentId", commentId)
                it.putInt("numReplies", numReplies)
                // Same run-time choice as in ActionCardOptions: the Parcelable path for Rect, with
                // a null rect stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(Rect::class.java)) {
                    it.putParcelable("rect", rect as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Rect::class.java)) {
                    it.putSerializable("rect", rect as Serializable?)
                }
            }
    }

    private data class ActionSearch             (val source: String? = null):
        NavDirections { override val actionId: Int =    R.id.action_search
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("source", source)
            }
    }

    /**
     * Holds the comment count plus optional comment and reply ids. A receiver can use these to
     * open at a particular comment or reply when they are not null.
     */
    private data class ActionShowComments       (val postId: String,
                                                 val numComments: Int,
                                                 val commentId: String?,
                                                 val replyId: String?,
                                                 val currentFirebaseId: String,
                                                 val source: String?):
        NavDirections { override val actionId: Int =    R.id.action_show_comments
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("postId", postId)
                // numComments is stored as an int, unlike the id fields, which are all strings.
                it.putInt("numComments", numComments)
                it.putString("commentId", commentId)
                it.putString("replyId", replyId)
                it.putString("currentFirebaseId", currentFirebaseId)
                it.putString("source", source)
            }
    }

    /**
     * Passes one content id under "contentId".
     */
    private data class ActionShowGallery        (val contentId: String):
        NavDirections { override val actionId: Int =    R.id.action_show_gallery
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("contentId", contentId)
            }
    }

    /**
     * createShowYoutubeVideo always supplies videoId, so the default here is used only if the
     * class is built directly.
     */
    private data class ActionShowYoutubeVideo   (val videoId: String = ""):
        NavDirections { override val actionId: Int =    R.id.action_show_youtube_video
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("videoId", videoId)
            }
    }

    /**
     * postId is required, while commentId and replyId may be null. Each is written under its own
     * key either way.
     */
    private data class ActionSingleCard         (val postId: String, val commentId: String?, val replyId: String?):
        NavDirections { override val actionId: Int =    R.id.action_single_card
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("postId", postId)
                it.putString("commentId", commentId)
                it.putString("replyId", replyId)
            }
    }

    /**
     * The defaults apply only to direct construction. createSubscribe forwards all five values,
     * including nulls.
     */
    private data class ActionSubscribe          (val pricePlan: String? = null,
                                                 val screenOrigin: String = "",
                                                 val productAliasName: String? = "racepass",
                                                 val videoId: String? = null,
                                                 val videoTitle: String? = null):
        NavDirections { override val actionId: Int =    R.id.action_subscribe
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("pricePlan", pricePlan)
                it.putString("screenOrigin", screenOrigin)
                // Written even when null, so a receiver sees a null alias rather than the
                // constructor default whenever the factory was given null.
                it.putString("productAliasName", productAliasName)
                it.putString("videoId", videoId)
                it.putString("videoTitle", videoTitle)
            }
    }
}
