/*
 * HomeTerritoryHintProviderContract implementation that holds a repository, with an empty body.
 */
package app.territory

import app.presentation.HomeTerritoryHintRepository

class HomeTerritoryHintProvider(
    private val homeTerritoryHintRepository: HomeTerritoryHintRepository
) : HomeTerritoryHintProviderContract {}
