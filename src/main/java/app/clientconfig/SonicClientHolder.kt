/*
 * Builds a SonicApiClient2 and keeps the latest instance for lookup. createSonicClient must run
 * before getSonicClient, or getSonicClient throws IllegalArgumentException.
 */
package app.clientconfig

import api.SonicApiClient2
import app.res.LunaSettings
import app.sonic.log.SonicMetaStore
import app.sonic.log.StringSetting
import app.sonic.log.StringStore

class SonicClientHolder {

    private var sonicClient: SonicApiClient2? = null

    fun createSonicClient(
        baseUrl: String,
        tokenHandler: StringSetting,
        sonicMetaHandler: SonicMetaStore,
        params: SonicApiClient2.Params,
        adobeTokenHandler: StringStore?
    ): SonicApiClient2 {
        // params.configName is passed separately besides params, a literal null fills one slot,
        // and adobeTokenHandler may be null.
        return SonicApiClient2.create(
            LunaSettings.debugEnabled,
            baseUrl,
            tokenHandler,
            sonicMetaHandler,
            null,
            params,
            params.configName,
            adobeTokenHandler
        ).also {
            // Replaces any client built earlier, so later lookups get this one.
            sonicClient = it
        }
    }

    fun getSonicClient(): SonicApiClient2 = requireNotNull(sonicClient) { "SonicClient not instantiated" }
}
