package sonic.model

import model.UserData

/**
 * Outcome of reading the signed-in user: the mapped user, or the error that stopped the read.
 */
sealed class UserResult {
    data class Success(val user: UserData) : UserResult()
    data class Failure(val exception: Exception) : UserResult()
}
