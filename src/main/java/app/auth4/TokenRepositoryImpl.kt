/*
 * Serves both tokens straight from the installation data source, with no caching or
 * transformation.
 */
package app.auth4

import app.auth.datasource.InstallationDataSource

class TokenRepositoryImpl constructor(
    private val dataSource: InstallationDataSource
) : TokenRepository {

    /**
     * The id token is whatever fetchId returns.
     */
    override suspend fun getIdToken(): String {
        return dataSource.fetchId()
    }

    override suspend fun getRefreshToken(): String {
        return dataSource.fetchTokenAsync()
    }
}
