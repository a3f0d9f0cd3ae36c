/*
 * Exposes the launch flag by reading remote config on every access, with no caching, so each check
 * sees the reader's current value.
 */
package solvenia.usecase

import config.remote.RemoteConfigReader

internal class SubscriptionTerritoryImpl(
    private val remoteConfigReader: RemoteConfigReader,
) : SubscriptionTerritory {

    override val isLaunched: Boolean
        get() = remoteConfigReader
            .getBoolean("isSubscriptionLaunchedInTerritory")
}
