/*
 * Exception signalling that the Luna restart delegate fired, with a fixed message.
 */
package auth.errors

class LunaRestartException : IllegalStateException("Luna restart delegate was triggered")
