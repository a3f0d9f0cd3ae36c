package app.showvideo

import app.session.UserSessionStore

/*************************
 PURPOSE              : Holder for the user's territory data in the session store
 ************************/
class UserStorageHolderM(private val userSessionStore: UserSessionStore)
