/*
 * Contract to set or clear the held user. No getter is declared here.
 */
package app.session5

import account.User as User2

interface UserStore {
    fun setUser(user: User2)

    fun clearUser()
}
