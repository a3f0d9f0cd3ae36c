/*
 * Serves suggested profiles by observing follow counts in the follow repository, timed by a
 * performance trace.
 */
package app.follow

import follow.SuggestedProfilesToFollow
import kotlinx.coroutines.flow.Flow
import perf.PerfTracer
import social.follow.FollowRepository

public class SuggestedProfilesUseCaseImpl(
    private val userFollowersRepository: FollowRepository,
) : SuggestedProfilesUseCase {
    override fun execute(): Flow<SuggestedProfilesToFollow> {
        val trace = PerfTracer.startTrace("UC_ObserveSuggestedProfilesToFollow")
        // The trace covers only obtaining the flow, not its later emissions.
        return userFollowersRepository
            .observeFollowCounts()
            .also { trace.stop() }
    }
}
