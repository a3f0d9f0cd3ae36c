/*
 * Marker exception with no message or cause, logged when an email lookup fails.
 */
package social.login

class EmailExtractionException : Exception()
