/*
 * Stores a user property by passing the user id, key and value straight to the writer, with no
 * checks.
 */
package app.solvenia

import app.profile2.UserPropertyWriter

class UserPropertyRepositoryImpl(private val dataSource: UserPropertyWriter) : UserPropertyRepository {
    override fun saveUserProperty(userId: String, userPropertyKey: String, userProperties: String) {
        dataSource.setProperty(userId, userPropertyKey, userProperties)
    }
}
