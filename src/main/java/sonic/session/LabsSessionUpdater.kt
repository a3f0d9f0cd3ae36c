/*
 * Session updater that creates a Labs client through LabsClientHolder.
 */
package sonic.session

import api.RealmRepository
import api.SonicApiClient2
import app.clientconfig.LabsClientHolder
import app.sonic.log.StringSetting

class LabsSessionUpdater(
    private val labsClientProvider: LabsClientHolder,
    private val realmsClient: RealmRepository,
    private val sonicTokenHandler: StringSetting,
) : SessionUpdater {

    override suspend fun update(
        params: SonicApiClient2.Params
    ) {
        // The base URL is read from the realm repository on each call.
        labsClientProvider.createLabsClient(
            baseUrl = realmsClient.baseUrl,
            tokenHandler = sonicTokenHandler,
            params = params
        )
    }
}
