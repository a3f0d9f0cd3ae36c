package app.showvideo

import app.session.UserSessionStore

/******************
 PURPOSE              : Holder for user storage
 ****************/
class UserStorageHolder(private val userPersistentDataSource: UserSessionStore)
