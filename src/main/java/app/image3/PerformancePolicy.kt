/*
 * Three policy values, IGNORE, RESPECT_PERFORMANCE and RESPECT_ALL, with no behaviour of their
 * own.
 */
package app.image3

internal enum class PerformancePolicy {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL
}
