package message

/** The errors the subscription screen reports to the user; toMessage gives the text it shows. */
sealed class ErrorMessage(private val text: String) {
    class Timeout : ErrorMessage("The request timed out")
    class Generic : ErrorMessage("Something went wrong")

    fun toMessage(): String = text
}
