package blocking

import javax.inject.Inject
import reports.UserReportService

/**
 * Blocks the offender on behalf of the reporter (the signed-in user); the Result says whether the
 * request went through.
 */
class BlockUserUseCase @Inject constructor(
    private val userReportService: UserReportService
) {

    suspend fun execute(reporterUserId: String, offenderUserId: String): Result<Unit> =
        userReportService.reportUser(reporterUserId, offenderUserId)

    suspend fun blockUser(reporterUserId: String, offenderUserId: String): Result<Unit> =
        execute(reporterUserId, offenderUserId)
}
