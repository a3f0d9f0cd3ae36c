/*
 * A closed set of two states, each a singleton object compared by identity.
 */
package report.schedule

sealed class FirebaseIdState {
  object Loading : FirebaseIdState()
  object Failure : FirebaseIdState()
}
