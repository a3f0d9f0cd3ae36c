/*
 * Builds a ProfileAggregate from an optional earlier aggregate and an optional UserProfile, taking
 * the username and userProperties from the profile.
 */
package app.auth.map

import javax.inject.Inject
import javax.inject.Singleton
import profile.model.FirebaseAuthCredentials
import profile.model.ProfileAggregate
import profile4.UserProfile

@Singleton
internal class AggregateMapper @Inject constructor() {

    fun updateAggregate(
        oldAggregate: ProfileAggregate?,
        privateProfile: UserProfile?
        ): ProfileAggregate {
          return if (oldAggregate != null) {
            // A null privateProfile sets username and myProperties to null on the copy; it does
            // not keep the old values.
            oldAggregate.copy(
                username = privateProfile?.username,
                myProperties = privateProfile?.userProperties,
            )
        } else {
            // With no earlier aggregate, default credentials are created alongside the profile
            // fields.
            ProfileAggregate(
                firebaseAuthCredentials = FirebaseAuthCredentials(false, ""),
                username = privateProfile?.username,
                myProperties = privateProfile?.userProperties
            )
        }
    }
}
