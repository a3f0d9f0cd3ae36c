/*
 * Declares one synchronous call that returns a FirebaseIdState to callers.
 */
package report.schedule

interface FirebaseIdSource {
  fun execute(): FirebaseIdState
}
