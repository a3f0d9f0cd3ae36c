/*
 * Exposes a user's public profile, keyed by user id, as a flow of nullable values.
 */
package app.profile.usecase

import app.profile6.PublicProfile
import kotlinx.coroutines.flow.Flow

interface PublicProfileProvider {
    fun observeProfile(userId: String): Flow<PublicProfile?>
}
