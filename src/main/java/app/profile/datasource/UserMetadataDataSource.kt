/*
 * Declares suspend checks of a display name and of a username with email, plus saving a username,
 * each returning a state or outcome value.
 */
package app.profile.datasource

import app.username2.UsernameCheckState
import app.username2.UsernameInputState
import app.username2.UsernameOutcome

interface UserMetadataDataSource {
    suspend fun validateDisplayName(
        firstname: String,
        lastname: String,
    ): UsernameCheckState
    suspend fun validate(
        username: String?,
        email: String?,
    ): UsernameOutcome
    suspend fun saveUsername(username: String?): UsernameInputState
}
