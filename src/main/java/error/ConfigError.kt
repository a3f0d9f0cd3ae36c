/*
 * Message-only exception, told apart from others by its class.
 */
package error

class ConfigError(s: String) : Exception(s)
