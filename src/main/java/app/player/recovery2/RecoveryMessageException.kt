/*
 * Exception carrying only a message, with no underlying cause attached.
 */
package app.player.recovery2

class RecoveryMessageException(message: String) : Exception(message)
