package app.firebase2

import app.profile.datasource.PublicProfileDataSource
import app.profile.datasource.PublicProfileDataSourceImpl
import app.profile.datasource.UserMetadataDataSource
import app.profile4.ProfileRepositoryImpl
import com.google.firebase.firestore.CollectionReference
import fr0.c1_2
import nw.ProfileRepository

class ProfileModule {

    /**
     * Documents are read from whichever collection is injected here.
     */
    fun providePublicProfileDataSource(
        profileCollection: CollectionReference
    ): PublicProfileDataSource = PublicProfileDataSourceImpl(profileCollection)

    /**
     * Combines the public-profile and user-metadata sources into one repository. The third
     * argument comes from c1_2.b().
     */
    fun provideProfileRepository(
        publicProfileDataSource: PublicProfileDataSource,
        userMetadataDatasource: UserMetadataDataSource
    ): ProfileRepository {
        val profileRepository = ProfileRepositoryImpl(
            publicProfileDataSource,
            userMetadataDatasource,
            c1_2.b()
        )
        return profileRepository
    }
}
