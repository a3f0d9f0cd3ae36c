/*
 * Reports failed posts by passing the whole list to the upload repository's setQueue.
 */
package upload.usecase

import app.category.ListItem
import uploader.data.UploadRepository

class FailedPostsReporterImpl(private val uploadRepo:UploadRepository) : FailedPostsReporter {
    override fun reportFailedPosts(failedPosts: List<ListItem>) = uploadRepo.setQueue(failedPosts)
}
