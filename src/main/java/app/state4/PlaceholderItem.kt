/*
 * A sealed item that is none, hidden, or a Placeholder wrapping a ComingSoonPlaceholder.
 */
package app.state4

sealed interface PlaceholderItem {
  object NonePlaceholder : PlaceholderItem
  data class Placeholder(val type: ComingSoonPlaceholder) : PlaceholderItem
  object HiddenPlaceholder : PlaceholderItem
}
