/*
 * Implements the presentation home territory hint contract over a config repository and a
 * coroutine scope provider.
 */
package app.repository

import app.clientconfig.ConfigRepository
import app.presentation.HomeTerritoryHintRepository as HomeTerritoryHintDataRepository
import scope.ScopeProvider

class HomeTerritoryHintRepository(
    private val homeTerritoryHintDataSource: ConfigRepository,
    private val coroutineContextProvider: ScopeProvider
) : HomeTerritoryHintDataRepository {

    companion object
}
