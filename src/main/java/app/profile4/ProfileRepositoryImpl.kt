/*
 * Serves profile and username operations by calling the data sources and turning their results
 * into domain states. The suspend methods pass their results through DtoStateMapper.
 * observeProfile wraps the data source's flow so that each DTO is mapped to a PublicProfile.
 * Elements that fail to map are logged and dropped rather than ending the stream.
 */
package app.profile4

import app.profile.datasource.PublicProfileDataSource
import app.profile.datasource.UserMetadataDataSource
import app.profile6.PublicProfile
import auth.username.ResponseState
import auth.username.StatusState
import auth.username.UsernameState
import com.cytario.teide.publicprofile.data.model.PublicProfileDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import publicprofile.mapper.DtoStateMapper
import publicprofile.mapper.PublicProfileMapper
import publicprofile.repository.ProfileRepository
import timber.log.Timber

internal class ProfileRepositoryImpl(
    private val publicProfileDataSource: PublicProfileDataSource,
    private val usernameDS: UserMetadataDataSource,
    private val dispatcher: CoroutineDispatcher,
) : ProfileRepository {
    /**
     * Despite its name, this object only maps data source results to StatusState, ResponseState
     * and UsernameState.
     */
    private val validator = DtoStateMapper()
    private val mapper = PublicProfileMapper()

    /**
     * A null name is sent as an empty string, so createProfile(null, "Lee") validates "" and
     * "Lee".
     */
    override suspend fun createProfile(firstname: String?, lastname: String?): StatusState =
        usernameDS.validateDisplayName(firstname.orEmpty(), lastname.orEmpty()).let { validator.mapVisibility(it) }

    override suspend fun lookupProfile(username: String?, email: String?): ResponseState =
        // Usernames shorter than 4 characters are rejected without asking the data source
        if (username != null && username.length < 4) {
            ResponseState.Empty
        } else {
            usernameDS.validate(username, email).let { validator.mapRequestState(it) }
        }

    override suspend fun saveUsername(username: String?): UsernameState =
        usernameDS.saveUsername(username).let { validator.mapRelation(it) }

    override fun observeProfile(userId: String): Flow<PublicProfile> =
        MappedFlow(publicProfileDataSource.observeProfile(userId).flowOn(dispatcher))

    private inner class MappedFlow(
        private val flow: Flow<PublicProfileDTO>,
    ) : Flow<PublicProfile> {
        override suspend fun collect(collector: FlowCollector<PublicProfile>) {
            // Every DTO is mapped on its own, so one failure affects only that element.
            flow.collect { dto ->
                val result = try {
                    mapper.map(dto)
                } catch (ex: Exception) {
                    // A mapping exception is logged and turned into null. That element is skipped
                    // while later elements still flow, and upstream exceptions are not caught
                    // here.
                    null.also { Timber.e(ex) }
                }
                if (result != null) {
                    collector.emit(result)
                }
            }
        }
    }
}
