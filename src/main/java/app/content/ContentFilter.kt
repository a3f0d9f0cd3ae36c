/*
 * Default filter rule: every video is allowed, and channels and shows are rejected unless an
 * implementation overrides these methods.
 */
package app.content

import app.collection.Channel
import app.collection.Show
import app.collection.Video

interface ContentFilter {

    fun allowsVideo(video: Video): Boolean = true

    fun allowsChannel(channel: Channel): Boolean = false

    fun allowsShow(show: Show): Boolean = false
}
