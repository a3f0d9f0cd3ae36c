/*
 * Reads the selected profile id from the user session store.
 */
package app.showvideo

import app.session.UserSessionStore

/******************
 PURPOSE              : Provider for user IDs
 ****************/
class UserIdProvider(
    private val userPersistentDataSource: UserSessionStore
) {
    /**
     * Returns the selected profile id, not the account user id.
     */
    fun getUserId() = userPersistentDataSource.getSelectedProfileId()
}
