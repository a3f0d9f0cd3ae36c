/*
 * Declares a parameterless flow of suggested profiles to follow.
 */
package app.follow

import follow.SuggestedProfilesToFollow
import kotlinx.coroutines.flow.Flow

public interface SuggestedProfilesUseCase {
    public fun execute(): Flow<SuggestedProfilesToFollow>
}
