/*
 * Pairs a type string with its message data, both private.
 */
package app.messages

class MessageEntry(
    private val type: String,
    private val messageData: String
)
