/*
 * A callback contract for cancel, retry and an error that carries a title.
 */
package ui.callbacks

interface ActionListener {
  fun onCancel()
  fun onRetry()
  fun onError(title: String)
}
