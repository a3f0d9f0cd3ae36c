/*
 * Gathers cast connection fields from the session token store and two config sources into a single
 * SonicCastConnectionMetadata.
 */
package app.usecase2

import app.cast7.CastConnectionMetadata
import app.clientconfig.LunaConfigStore
import app.session.SessionTokenStore
import com.veltavo.player.cast.data.SonicCastConnectionMetadata
import java.net.URI
import vellalio.LunaConfigAccessor

// Builds the connection metadata handed to a Sonic cast session
class CastConnectionMetadataFactory(
    private val loginPersistentDataSource: SessionTokenStore,
    private val lunaConfigurationDataStore: LunaConfigStore,
    private val metaPersistentDataSource: LunaConfigAccessor
) {
    /**
     * The host field keeps only the host part of lunaConfigUrl, without scheme, port or path, and
     * the URI constructor throws on a malformed URL. The language tag is lowercased, so en-US
     * becomes en-us. The type is CHANNEL when isChannel is true and VIDEO otherwise.
     */
    fun createConnectionMetadata(isChannel: Boolean): CastConnectionMetadata {
        return SonicCastConnectionMetadata(
            host = URI(lunaConfigurationDataStore.lunaConfigUrl).host,
            userToken = loginPersistentDataSource.getUserToken(),
            realm = lunaConfigurationDataStore.lunaConfigRealm,
            language = metaPersistentDataSource.defaultLanguageTag.lowercase(),
            territory = lunaConfigurationDataStore.homeTerritoryHint,
            brand = lunaConfigurationDataStore.lunaConfigBrandId,
            app = lunaConfigurationDataStore.lunaConfigAppName,
            type = if (isChannel) "CHANNEL" else "VIDEO"
        )
    }
}
