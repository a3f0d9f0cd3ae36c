/*
 * Names the two URL-opening sources, comment and content, that the tracker passes to
 * UrlOpenedEvent.
 */
package analytics.events

import app.ui.events.Descriptor

/**
 * Comment event source types.
 */
sealed class CommentEventSourceType(name: String) : Descriptor(name) {
    object CommentSourceType : CommentEventSourceType("comment")
    object ContentSourceType : CommentEventSourceType("content")
}
