package app.watch.repository

import app.details.RailsExperiment
import app.feed.contract.RaceProvider
import app.watch.data.ExperimentCollectionsSource

/**
 * The running rails experiment from remote config; when it can't be read, no collection is shown or
 * hidden by it, so every rail keeps its default visibility.
 */
class RailsExperimentRepository(
    private val experimentCollectionsSource: ExperimentCollectionsSource,
) : RaceProvider {
    override fun getRaceSource(): RailsExperiment =
        experimentCollectionsSource.getExperimentCollections()
            .getOrDefault(RailsExperiment(visibleCollections = emptyList(), hiddenCollections = emptyList()))
}
