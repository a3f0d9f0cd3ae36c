/*
 * Holds a video's viewing state: fixed viewed and completed flags plus a mutable position.
 */
package app.video2

/**
 * All defaults describe an unwatched video at position zero.
 */
data class VideoViewingHistory(val isViewed: Boolean = false,
                               val isCompleted: Boolean = false,
                               var position: Int = 0)
