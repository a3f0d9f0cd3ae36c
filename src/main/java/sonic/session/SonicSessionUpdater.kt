/*
 * Session updater that creates a Sonic client through SonicClientHolder. It uses the realm base
 * URL, the token and metadata stores, the given params and an optional Adobe token store.
 */
package sonic.session

import api.RealmRepository
import api.SonicApiClient2
import app.clientconfig.SonicClientHolder
import app.sonic.log.SonicMetaStore
import app.sonic.log.StringSetting
import app.sonic.log.StringStore

class SonicSessionUpdater(
    private val sonicClientProvider: SonicClientHolder,
    private val realmsClient: RealmRepository,
    private val sonicMetaHandler: SonicMetaStore,
    private val sonicTokenHandler: StringSetting,
    private val adobeTokenHandler: StringStore?
) : SessionUpdater {

    override suspend fun update(
        params: SonicApiClient2.Params
    ) {
        // adobeTokenHandler may be null and is passed through unchanged. baseUrl is read again on
        // every update.
        sonicClientProvider.createSonicClient(
            baseUrl = realmsClient.baseUrl,
            tokenHandler = sonicTokenHandler,
            sonicMetaHandler = sonicMetaHandler,
            params = params,
            adobeTokenHandler = adobeTokenHandler
        )
    }
}
