package app.showvideo

import app.session.UserSessionStore

/*********************
 PURPOSE              : Provider for user tokens from user storage
 *******************/
class UserTokenProvider(
    private val userPersistentDataSource: UserSessionStore
) {
    /**
     * Returns the stored user id, not a separately kept token.
     */
    fun getUserToken() = userPersistentDataSource.getUserId()
}
