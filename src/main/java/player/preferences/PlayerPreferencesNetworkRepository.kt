/*
 * Talks to the server for player preferences and maps the replies into the app's preference
 * object. A fetch combines the profile's player attributes with the user's languages; an update
 * sends a patch and maps the reply with region languages supplied by the caller.
 */
package player.preferences

import app.clientconfig.SonicRepository
import app.collection.PlayerUserAttributes
import app.collection.PlayerUserAttributesUpdate
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import io.reactivex.Single

class PlayerPreferencesNetworkRepository(
    private val sonicRepository: SonicRepository,
    private val mapper: PlayerAttributesMapper
) {
    /**
     * Zipper that pairs the attributes with the language list so the mapping step receives both.
     */
    private fun createPair(userPlayerAttributes: SUserPlayerAttributesV2, allLanguages: List<String>) =
        Pair(userPlayerAttributes, allLanguages)

    private fun mapAttributes(pair: Pair<SUserPlayerAttributesV2, List<String>>) =
        mapper.toPreferences(pair.first, pair.second)

    /**
     * Swaps the argument order to match the mapper's signature.
     */
    private fun mapUpdated(regionLanguages: List<String>, attributes: SUserPlayerAttributesV2) =
        mapper.toPreferences(attributes, regionLanguages)

    /**
     * A failure of either request is replaced by default attributes or an empty language list, so
     * a fetch still produces default preferences when the server is unreachable.
     */
    fun fetchPreferences(namespace: String): Single<PlayerUserAttributes> {
        return sonicRepository.getUserPlayerAttributesUpdate(namespace = namespace)
            .onErrorReturnItem(SUserPlayerAttributesV2())
            .zipWith(sonicRepository.getUserLanguages().onErrorReturnItem(emptyList()), ::createPair)
            .map(::mapAttributes)
    }

    /**
     * No fallback here: a failed patch reaches the caller as an error, and nothing gets cached.
     */
    fun updatePreferences(
        namespace: String,
        update: PlayerUserAttributesUpdate,
        regionLanguages: List<String>
    ): Single<PlayerUserAttributes> {
        return sonicRepository.patchUserPlayerAttributes(
            namespace = namespace,
            playerUserAttributesUpdate = update
        )
            .map { attributes -> mapUpdated(regionLanguages, attributes) }
    }
}
