/*
 * Contract returning the experiment collections wrapped in a Result.
 */
package app.watch.data

import app.details.RailsExperiment as ExperimentCollections

interface ExperimentCollectionsSource {

    fun getExperimentCollections() : Result<ExperimentCollections>
}
