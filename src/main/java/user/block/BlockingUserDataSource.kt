/*
 * Contract for blocking a user that reports the outcome as a Result.
 */
package user.block

interface BlockingUserDataSource {

    suspend fun blockUser(
        giToken: String,
        reporterUserId: String,
        offenderUserId: String
    ): Result<Unit>
}
