/*
 * Declares a stream of public profile DTOs, observed by Firebase id.
 */
package app.profile.datasource

import com.cytario.teide.publicprofile.data.model.PublicProfileDTO
import kotlinx.coroutines.flow.Flow

interface PublicProfileDataSource {

    fun observeProfile(firebaseId: String): Flow<PublicProfileDTO>
}
