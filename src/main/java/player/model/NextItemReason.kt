/*
 * Why the queue advanced; playNext defaults to UNKNOWN.
 */
package player.model

enum class NextItemReason() { USER, AUTO, CONTINUOUS, END_CARD, UNKNOWN }
