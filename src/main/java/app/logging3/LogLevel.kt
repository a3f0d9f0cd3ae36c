/*
 * Three levels from lowest to highest; Logger compares their ordinals, so the order of declaration
 * matters.
 */
package app.logging3

enum class LogLevel {
  DEBUG,
  INFO,
  ERROR,
}
