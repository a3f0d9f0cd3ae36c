/*
 * Combines four territory interfaces into one object through Kotlin interface delegation, so each
 * call on the feature runs on the matching injected instance. It initializes itself with Unit when
 * constructed, so calling initialize again throws.
 */
package app.feature

import app.territory.BootstrapContract
import app.territory.GetHomeTerritoryHintUseCase
import app.territory.GetTerritoryOptionsUseCase
import app.territory.HomeTerritoryHintProviderContract

internal class TerritoryFeature(
    private val getBoostrapInfo: BootstrapContract,
    private val getHomeTerritoryHint: GetHomeTerritoryHintUseCase,
    private val setHomeTerritoryHint: HomeTerritoryHintProviderContract,
    private val getTerritoryOptions: GetTerritoryOptionsUseCase
) : BaseViewModel<Unit>(),
    BootstrapContract by getBoostrapInfo,
    GetHomeTerritoryHintUseCase by getHomeTerritoryHint,
    HomeTerritoryHintProviderContract by setHomeTerritoryHint,
    GetTerritoryOptionsUseCase by getTerritoryOptions {

    init {
        initialize(Unit)
    }
}
