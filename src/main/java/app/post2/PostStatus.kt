/*
 * Post states; isApproved is true only for APPROVED.
 */
package app.post2

enum class PostStatus {
    APPROVED,
    PENDING,
    UPLOADING,
    FAILED,
    REJECTED;

    val isApproved: Boolean get() = this == APPROVED
}
