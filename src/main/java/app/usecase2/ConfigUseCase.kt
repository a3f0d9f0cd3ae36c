package app.usecase2

import account.LunaConfig
import app.clientconfig.SonicRepository
import io.reactivex.Single

class ConfigUseCase(private val sonicRepository: SonicRepository) {

    fun getConfig(alias: String): Single<LunaConfig> {
        // The repository result is converted with LunaConfig.from.
        return sonicRepository.getConfigByAlias(alias).u { LunaConfig.from(it) }
    }
}
