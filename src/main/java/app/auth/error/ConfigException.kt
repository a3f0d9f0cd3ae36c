/*
 * Declares an exception for configuration errors that carries only a message.
 */
package app.auth.error

class ConfigException(s: String) : Exception(s)
