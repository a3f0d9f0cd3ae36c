/*
 * Firebase authentication ID paired with whether the login is anonymous.
 */
package profile.model

data class FirebaseAuthCredentials(
    val isAnonymous: Boolean,
    val firebaseAuthID: String
)
