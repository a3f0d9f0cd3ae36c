package app.showvideo

import app.session.UserSessionStore

/******************
 PURPOSE              : Holder for user storage
 ****************/
class UserSessionStoreHolder(private val userPersistentDataSource: UserSessionStore) {
}
