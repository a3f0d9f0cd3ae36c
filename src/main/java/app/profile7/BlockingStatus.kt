/*
 * Three-state blocking result, where Unknown is separate from both answers.
 */
package app.profile7

sealed interface BlockingStatus {
    object Unknown : BlockingStatus
    object Blocked : BlockingStatus
    object NotBlocked : BlockingStatus
}
