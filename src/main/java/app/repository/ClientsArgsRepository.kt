/*
 * Handles realm arguments by mapping them to ad request parameters and pushing those into a
 * session updater.
 */
package app.repository

import app.luna.mapper.LunaArgsMapper
import app.presentation.SuspendRealmHandler
import app.res.LunaSdk
import kotlinx.coroutines.withContext
import scope.ScopeProvider
import sonic.session.SessionUpdater

class ClientsArgsRepository(
    private val sonicParamsDataSource: SessionUpdater,
    private val labsParamsDataSource: SessionUpdater,
    private val lunaArgsToParamsMapper: LunaArgsMapper,
    private val coroutineContextProvider: ScopeProvider
) : SuspendRealmHandler {

    override suspend fun handle(realmArgs: LunaSdk.LunaArgs.RealmArgs) {
        // Mapping and update both run in the context from getMainScope, and handle returns only
        // after the update finishes.
        withContext(coroutineContextProvider.getMainScope()) {
            val params = lunaArgsToParamsMapper.toAdRequestParams(realmArgs)
            labsParamsDataSource.update(params)
        }
    }
}
