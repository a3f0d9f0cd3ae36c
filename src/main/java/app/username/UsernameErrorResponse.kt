/*
 * A Gson-mapped error body. The class has no no-argument constructor, so Gson skips the Kotlin
 * defaults; a missing status_code then reads 0, not -1, and a missing string reads null.
 */
package app.username

import com.google.gson.annotations.SerializedName

data class UsernameErrorResponse(
    @SerializedName("request_id")
    var requestId: String,
    @SerializedName("error_code")
    var errorCode: String,
    @SerializedName("error_message")
    var errorMessage: String? = null,
    @SerializedName("error_client_message")
    var errorClientMessage: String? = null,
    @SerializedName("status_code")
    var statusCode: Int = -1
)
