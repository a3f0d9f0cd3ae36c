/*
 * Fetches the Sonic config for a given alias and wraps it as a store config; any error passes
 * through the Single.
 */
package app.usecase2

import account.StoreConfig as LunaConfig
import app.clientconfig.SonicRepository
import io.reactivex.Single

class ConfigUseCase(private val sonicRepository: SonicRepository) {

    fun getConfig(alias: String): Single<LunaConfig> {
        // The repository result is converted with LunaConfig.create.
        return sonicRepository.getConfigByAlias(alias).map { LunaConfig.create(it) }
    }
}
