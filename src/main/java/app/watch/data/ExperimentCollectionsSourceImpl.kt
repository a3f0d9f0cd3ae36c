/*
 * Builds the experiment collections from two remote config strings, each parsed as a JSON array:
 * one list of ids to show and one to hide. Parsing goes through toStringList. Any parse or cast
 * error becomes a failed Result, except cancellation, which is rethrown.
 */
package app.watch.data

import app.details.RailsExperiment as ExperimentCollections
import config.remote.RemoteConfigReader
import java.util.concurrent.CancellationException
import org.json.JSONArray

/**
 * Remote config keys, each of whose values must be a JSON array of strings, such as ["a","b"].
 */
private const val EXPERIMENT_COLLECTIONS_TO_SHOW = "experimentCollectionsToShow"
private const val EXPERIMENT_COLLECTIONS_TO_HIDE = "experimentCollectionsToHide"

class ExperimentCollectionsSourceImpl(
    private val remoteConfigReader: RemoteConfigReader
) : ExperimentCollectionsSource {

    override fun getExperimentCollections(): Result<ExperimentCollections> {
        return try {
            // Text that is not a JSON array makes the JSONArray constructor throw JSONException.
            // The call then ends in a failure, and no partial lists are returned.
            val collectionIdsToShowDataJsonArray = JSONArray(
                remoteConfigReader.getString(
                    EXPERIMENT_COLLECTIONS_TO_SHOW
                )
            )
            val collectionIdsToShow = toStringList(collectionIdsToShowDataJsonArray)
            val collectionIdsToHideDataJsonArray =
                JSONArray(remoteConfigReader.getString(EXPERIMENT_COLLECTIONS_TO_HIDE))
            val collectionIdsToHide = toStringList(collectionIdsToHideDataJsonArray)

            Result.success(
                ExperimentCollections(
                    visibleCollections = collectionIdsToShow,
                    hiddenCollections = collectionIdsToHide
                )
            )
        } catch (e: CancellationException) {
            // Coroutine cancellation on the JVM uses this exception type, so it is rethrown here
            // rather than being turned into a failure by the catch-all below.
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
