/*
 * Each read of railsExperiment calls getRaceSource again, and no value is cached.
 */
package app.watch

import app.details.RailsExperiment
import app.feed.contract.RaceProvider

class RailsExperimentProvider(
    private val railsExperimentRepository: RaceProvider
) {
    val railsExperiment: RailsExperiment
        get() = railsExperimentRepository.getRaceSource()
}
