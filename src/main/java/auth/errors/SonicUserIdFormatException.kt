/*
 * Module-internal exception for a Sonic user ID in the wrong format.
 */
package auth.errors

internal class SonicUserIdFormatException : IllegalStateException("Sonic User ID contains wrong format")
