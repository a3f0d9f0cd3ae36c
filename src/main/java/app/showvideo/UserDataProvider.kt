package app.showvideo

import app.session.UserSessionStore
import io.reactivex.Observable

/***********************
 PURPOSE              : Provider for user data ID observations
 *************************/
class UserDataProvider(
    private val userPersistentDataSource: UserSessionStore
) {
    /**
     * Emits the user id as the session store reports it.
     */
    fun observeUserDataId(): Observable<String> = userPersistentDataSource.observeUserId()
}
