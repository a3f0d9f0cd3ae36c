/*
 * Parcelable reaction kinds, each holding a count and a name, so they can be passed between
 * Android components. Each subclass's name defaults to its own fixed label but can be replaced
 * through the constructor. getCount and getName just return the stored values.
 */
package app.feed.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ReactionType : Parcelable {
    /**
     * The count is returned exactly as it was constructed; nothing checks its range, so zero or a
     * negative value passes through.
     */
    abstract fun getCount(): Int
    abstract fun getName(): String

    @Parcelize
    class LoveReaction(private val count: Int, private val name: String = "love"): ReactionType() {
        override fun getCount() = count

        override fun getName() = name
    }

    @Parcelize
    class LaughReaction(private val count: Int, private val name: String = "laugh"): ReactionType() {
        override fun getCount() = count

        override fun getName() = name
    }

    @Parcelize
    class WowReaction(private val count: Int, private val name: String = "wow"): ReactionType() {
        override fun getCount() = count

        override fun getName() = name
    }

    @Parcelize
    class SadReaction(private val count: Int, private val name: String = "sad"): ReactionType() {
        override fun getCount() = count

        override fun getName() = name
    }

    @Parcelize
    class AngryReaction(private val count: Int, private val name: String = "angry"): ReactionType() {
        override fun getCount() = count

        override fun getName() = name
    }

    @Parcelize
    class LikeReaction(private val count: Int, private val name: String = "like"): ReactionType() {
        override fun getCount() = count

        override fun getName() = name
    }

    /**
     * Holds the overall total, for example AllReaction(12) gives getName() "all" and getCount()
     * 12.
     */
    @Parcelize
    class AllReaction(private val count: Int, private val name: String = "all"): ReactionType() {
        override fun getCount() = count

        override fun getName() = name
    }
}
