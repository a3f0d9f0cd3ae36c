/*
 * Calls the block-user endpoint and turns the outcome into a Result. It succeeds only on a
 * successful HTTP status, and it fails on an error status or on any thrown exception except
 * cancellation.
 */
package user.block

import app.auth6.giHeader
import java.util.concurrent.CancellationException
import timber.log.Timber

class BlockingUserDataSourceImpl(
    private val blockUserApi: BlockUserApi
) : BlockingUserDataSource {

    override suspend fun blockUser(
        giToken: String,
        reporterUserId: String,
        offenderUserId: String
    ): Result<Unit> {
        Timber.d("Blocking user: $offenderUserId - reporter: $reporterUserId")
        return try {
            // The reporter becomes the requesting user in the path; the token is wrapped by
            // giHeader, and Content-Type keeps its default.
            val response = blockUserApi.blockUser(
                bearerToken = giHeader(giToken),
                offenderFirebaseId = offenderUserId,
                requestingUserFirebaseId = reporterUserId
            )
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(exception = IllegalStateException("Block user request was not successful"))
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (e: Exception) {
            // Any other exception, such as a network error, becomes a failed Result.
            Result.failure(exception = e)
        }
    }
}
