/*
 * Exception built by Gson from a JSON "message" list; its message joins the entries with ", ", and
 * an empty list gives "".
 */
package app.errors4

class ErrorResponseException(
    @com.google.gson.annotations.SerializedName("message")
    val messages: List<String>
) : Exception() {

    override val message: String
        get() = messages.joinToString()
}
