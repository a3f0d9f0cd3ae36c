/*
 * Declares how a list of failed post items gets reported.
 */
package upload.usecase

import app.category.ListItem

interface FailedPostsReporter {
    fun reportFailedPosts(failedPosts: List<ListItem>)
}
