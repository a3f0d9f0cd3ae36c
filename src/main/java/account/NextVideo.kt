/*
 * Pairs an optional video with the reason it plays next, which defaults to a user choice, and
 * compares and hashes by both.
 */
package account

import app.collection.Video
import player.model.NextItemReason

class NextVideo(
    var video: Video? = null,
    var playbackType: NextItemReason = NextItemReason.USER
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NextVideo) return false
        if (video != o.video) return false
        return playbackType == o.playbackType
    }

    /**
     * Both fields are mutable, so changing one after storing the object in a hashed collection
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = if (video != null) video.hashCode() else 0
        result = 31 * result + playbackType.hashCode()
        return result
    }

    override fun toString(): String {
        return "NextVideo(video=$video, playbackType=$playbackType)"
    }
}
