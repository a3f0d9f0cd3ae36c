package app.firebase2

import app.profile.datasource.UserMetadataDataSource
import app.profile.datasource.UserMetadataDatasourceImpl
import app.username.UserMetadataAPI
import fr0.c1_2

class UserMetadataModule {

    /**
     * Uses the same c1_2.b() call that the profile repository uses.
     */
    fun provideUserMetadataDataSource(
        api: UserMetadataAPI
    ): UserMetadataDataSource = UserMetadataDatasourceImpl(api, c1_2.b())
}
