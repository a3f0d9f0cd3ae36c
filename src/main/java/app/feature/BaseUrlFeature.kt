/*
 * Holds a channel use case and a config store, and initializes itself with Unit when constructed.
 */
package app.feature

import app.clientconfig.LunaConfigStore
import app.usecase2.SonicChannelUseCase

internal class BaseUrlFeature(
    private val baseUrlUseCase: SonicChannelUseCase,
    private val lunaConfigurationDataStore: LunaConfigStore
): BaseViewModel<Unit>() {

    init {
        initialize(Unit)
    }
}
