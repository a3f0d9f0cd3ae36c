/*
 * Suspending contract for one user reporting another, with the outcome returned as a Result.
 */
package reports

interface UserReportService {
    suspend fun reportUser(reporterUserId: String, offenderUserId: String): Result<Unit>
}
