/*
 * Sealed content states: three singletons plus DataContent, which compares by identity, not by
 * value.
 */
package app.state4

sealed class PlaceholderContent {
  object NoneContent : PlaceholderContent()
  object ErrorContent : PlaceholderContent()
  object EmptyContent : PlaceholderContent()
  class DataContent(val data: String) : PlaceholderContent()
}
