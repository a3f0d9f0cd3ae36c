package app.feature2

import app.auth.datasource.TokenStore
import reports.UserReportService
import user.block.BlockingUserDataSource

class BlockingUserRepositoryImpl(
    private val dataSource: BlockingUserDataSource,
    private val sonicTokenDS: TokenStore,
) : UserReportService {

    override suspend fun reportUser(
        reporterUserId: String,
        offenderUserId: String,
    ): Result<Unit> {
        // The token is read again on every call (a missing one is sent empty), and the data
        // source's Result is returned unchanged.
        val sonicToken = sonicTokenDS.getToken()
        return dataSource.blockUser(
            giToken = sonicToken.orEmpty(),
            reporterUserId = reporterUserId,
            offenderUserId = offenderUserId,
        )
    }
}
