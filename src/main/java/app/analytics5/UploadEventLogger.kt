/*
 * A single-method contract for reporting an upload submission by bucket, source and category.
 */
package app.analytics5

interface UploadEventLogger {
    fun logUploadSubmitted(bucketID: String, source: String, category: String)
}
