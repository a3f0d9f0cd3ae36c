/*
 * Firebase auth ID paired with whether the user is anonymous.
 */
package profile4

data class FirebaseAuthCredentials(
        val isAnonymous: Boolean,
        val firebaseAuthID: FirebaseAuthID
)

typealias FirebaseAuthID = String
