/*
 * Turns the Sonic collection menu named by the stored alias into nav bar items and saves them to
 * preferences, while config separately maps the repository config.
 */
package app.usecase2

import account.StoreConfig as LunaConfig
import account.LunaPreferences
import account.RemoteNavBarItem
import app.clientconfig.SonicRepository
import app.collection.Collection as Collection2
import com.veltavo.luna.templateengine.SonicPageMapper
import io.reactivex.Completable
import io.reactivex.Single

class BottomMenuUseCase(
    private val sonicRepository: SonicRepository,
    private val lunaPreferences: LunaPreferences,
    private val pageMapper: SonicPageMapper
) {

    val config: Single<LunaConfig>
        get() {
            return sonicRepository.getConfig().map { LunaConfig.create(it) }
        }

    fun loadBottomMenu(listOfPageAlias: List<String>?): Completable {
        val collectionAlias: String = lunaPreferences.alias
        // Items are saved in doOnNext for each emitted collection, and ignoreElements leaves
        // callers with only completion or error.
        return sonicRepository.getCollectionMenu(collectionAlias).doOnNext { collection ->
            val navBarItems: List<RemoteNavBarItem> = pageMapper.decomposeBottomMenu(Collection2.fromSonic(collection))
            // A null list leaves the flags untouched; otherwise only items whose alias is listed
            // get true, so aliases [home] flags home and clears the rest.
            listOfPageAlias?.let { aliases ->
                navBarItems.forEach {
                    it.forceRefreshOnLoginChange = aliases.contains(it.alias)
                }
            }
            lunaPreferences.updateItems(navBarItems)
        }.ignoreElements()
    }
}
