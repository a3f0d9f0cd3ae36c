/*
 * The Gson-mapped body of the username endpoint: a used flag, the username and a list of
 * suggestions.
 */
package app.username

import com.google.gson.annotations.SerializedName

data class UsernameResponse(
    @SerializedName("username_used")
    var usernameUsed: Boolean = false,
    @SerializedName("username")
    var username: String,
    @SerializedName("suggestions")
    var suggestions: List<String>

)
