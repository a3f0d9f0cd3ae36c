/*
 * A callback contract for show, hide and dismiss events, item selection by identifier, and query
 * changes.
 */
package ui.callbacks

interface ResultListener {
  fun onShown()
  fun onHidden()
  fun onItemSelected(identifier: String)
  fun onQueryChanged(query: String)
  fun onDismissed()
}
