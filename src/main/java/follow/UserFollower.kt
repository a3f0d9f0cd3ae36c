/*
 * Follower profile fields, all defaulting to empty or false, plus full-name helpers.
 */
package follow

data class UserFollower(val id: String = "",
                        val username: String = "",
                        val avatar: String = "",
                        val isVerified: Boolean = false,
                        val firstName: String = "",
                        val lastName: String = "") {

    fun getFullName(): String {
        // Trimming drops the separator when one part is empty: "" and "X" give "X", and two empty
        // parts give "".
        return "$firstName $lastName".trim()
    }

    fun hasFullName(): Boolean {
        return getFullName().isNotEmpty()
    }
}
