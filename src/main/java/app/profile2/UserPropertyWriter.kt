/*
 * Contract for storing a string value under a key for a user; FirestoreUserPropertyWriter
 * implements it.
 */
package app.profile2

interface UserPropertyWriter {
    fun setProperty(userId: String, userPropertyKey: String, userProperties: String)
}
