/*
 * Holds at most one user in memory as an Option, starting as NoneOption. setUser replaces any
 * earlier user, and clearUser resets the store to NoneOption.
 */
package app.session5

import account.User as User2
import option.NoneOption
import option.Option
import option.toOption

class UserStoreImpl : UserStore {
    private var currentUser: Option<User2> = NoneOption

    override fun setUser(user: User2) {
        currentUser = user.toOption()
    }

    override fun clearUser() {
        currentUser = NoneOption
    }
}
