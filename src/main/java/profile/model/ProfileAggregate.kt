/*
 * User profile built around Firebase credentials, with other fields defaulting to null or false.
 */
package profile.model

data class ProfileAggregate(
    val firebaseAuthCredentials: FirebaseAuthCredentials,
    val username: String? = null,
    val isFullyUpdatedProfile: Boolean = false,
    val myProperties: Map<String, String>? = null,
)
