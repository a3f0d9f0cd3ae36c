/*
 * Decides from a remote config flag and a locally stored flag whether the race rights banner
 * applies, and stores the user's acknowledgement; both calls run on the IO dispatcher.
 */
package app.watch.repository

import app.feed.contract.AcknowledgementSource
import app.preferences.KeyValueStore
import config.remote.RemoteConfigReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository deciding whether the watchable races info is shown and storing its acknowledgement
 */
class WatchableRacesRepositoryImpl(
    private val appPreferences: KeyValueStore,
    private val remoteConfigReader: RemoteConfigReader,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): AcknowledgementSource {

    override suspend fun isAcknowledged(): Boolean {
        return withContext(ioDispatcher){
            // True only when the remote flag is on and no acknowledgement is stored, since a
            // missing key reads as false; with the remote flag off, the preferences are not read.
            remoteConfigReader.getBoolean("shouldShowRaceRightsBanner") &&
                    !appPreferences.getBoolean(
                        "raceRightsBannerAcknowledged", false
                    )
        }
    }

    override suspend fun setAcknowledged(acknowledged: Boolean) {
        withContext(ioDispatcher){
            // Writing true here makes isAcknowledged return false from then on, whatever the
            // remote flag says.
            appPreferences.putBoolean(
                "raceRightsBannerAcknowledged", acknowledged
            )
        }
    }
}
