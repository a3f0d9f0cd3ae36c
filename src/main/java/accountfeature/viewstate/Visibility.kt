/*
 * Lists the two visibility settings, public and private.
 */
package accountfeature.viewstate

enum class Visibility {
  PUBLIC,
  PRIVATE
}
