/*
 * Exposes every GetFeatureFlagsUseCase member by delegating to the injected instance, and
 * initializes with Unit when constructed.
 */
package app.feature

import featureflags.GetFeatureFlagsUseCase

class ProfileRepository(
        private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase
) : BaseViewModel<Unit>(), GetFeatureFlagsUseCase by getFeatureFlagsUseCase {

    init {
        initialize(Unit)
    }
}
