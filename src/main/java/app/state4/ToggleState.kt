/*
 * A toggle state with three values: idle, enabled or disabled.
 */
package app.state4

enum class ToggleState {
  Idle,
  Enabled,
  Disabled,
}
