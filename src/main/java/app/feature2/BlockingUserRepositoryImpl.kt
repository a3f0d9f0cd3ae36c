package app.feature2

import app.auth.datasource.TokenStore
import reports.UserReportService
import user.block.BlockingUserDataSource

class BlockingUserRepositoryImpl(
    private val dataSource: BlockingUserDataSource,
    private val sonicTokenDS: TokenStore,
) : UserReportService {

    override suspend fun blockUser(
        reporterUserId: String,
        offenderUserId: String,
    ): Result<Unit> {
        // The token is read again on every call, and the data source's Result is returned
        // unchanged.
        val sonicToken = sonicTokenDS.getToken()
        return dataSource.blockUser(
            sonicToken = sonicToken,
            reporterUserId = reporterUserId,
            offenderUserId = offenderUserId,
        )
    }
}
