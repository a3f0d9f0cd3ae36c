/*
 * Ordered levels: Logger compares by declaration order, with NONE ranked highest.
 */
package app.logging4

internal enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
