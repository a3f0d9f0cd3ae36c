/*
 * Holds a list of MessageEntry items that nothing outside the class can read.
 */
package app.messages

class MessageBundle(
    private val items: List<MessageEntry>
    )
