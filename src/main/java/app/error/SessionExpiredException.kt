/*
 * An exception type with no message, cause or extra data; callers can tell it apart only by its
 * type.
 */
package app.error

class SessionExpiredException :Exception()
