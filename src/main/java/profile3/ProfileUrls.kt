/*
 * Builds a profile link by appending the username, unencoded, to a fixed base.
 */
package profile3

object ProfileUrls {
    fun buildProfileUrl(username: String): String {
        return "https://social.example/" + username
    }
}
