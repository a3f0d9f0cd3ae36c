/*
 * Two-value access flag, either Banned or Allowed, carrying no further data.
 */
package app.content2

enum class AccessStatus {
  Banned,
  Allowed
}
