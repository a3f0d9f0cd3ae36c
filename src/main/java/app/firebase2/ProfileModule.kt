/*
 * Dagger module that wires the profile repository. FirestoreModule supplies the named
 * publicprofiles collection, which feeds the public profile data source. That source is then
 * combined with the user metadata source from UserMetadataModule inside ProfileRepositoryImpl.
 */
package app.firebase2

import app.profile.datasource.PublicProfileDataSource
import app.profile.datasource.PublicProfileDataSourceImpl
import app.profile.datasource.UserMetadataDataSource
import app.profile4.ProfileRepositoryImpl
import com.google.firebase.firestore.CollectionReference
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import publicprofile.repository.ProfileRepository

@Module
class ProfileModule {

    /**
     * Needs the PUBLIC_PROFILES qualifier, so an unqualified CollectionReference binding will not
     * satisfy this parameter.
     */
    @Provides
    fun providePublicProfileDataSource(
        @Named(FirestoreModule.PUBLIC_PROFILES) profileCollection: CollectionReference
    ): PublicProfileDataSource = PublicProfileDataSourceImpl(profileCollection)

    /**
     * Combines the public-profile and user-metadata sources into one repository. The third
     * argument is Dispatchers.IO.
     */
    @Provides
    fun provideProfileRepository(
        publicProfileDataSource: PublicProfileDataSource,
        userMetadataDatasource: UserMetadataDataSource
    ): ProfileRepository {
        return ProfileRepositoryImpl(
            publicProfileDataSource,
            userMetadataDatasource,
            Dispatchers.IO
        )
    }
}
