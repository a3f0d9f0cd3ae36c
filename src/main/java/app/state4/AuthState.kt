/*
 * An authentication state with three values: loading, anonymous or logged in.
 */
package app.state4

enum class AuthState {
  Loading,
  Anonymous,
  Logged,
}
