/*
 * Dagger module that builds the user metadata data source by wrapping the Retrofit API from
 * NetworkModule. ProfileModule then takes this source when it builds the profile repository.
 */
package app.firebase2

import app.profile.datasource.UserMetadataDataSource
import app.profile.datasource.UserMetadataDatasourceImpl
import app.username.UsernameApi as UserMetadataAPI
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers

@Module
class UserMetadataModule {

    /**
     * Uses the same dispatcher (Dispatchers.IO) that the profile repository uses.
     */
    @Provides
    fun provideUserMetadataDataSource(
        api: UserMetadataAPI
    ): UserMetadataDataSource = UserMetadataDatasourceImpl(api, Dispatchers.IO)
}
