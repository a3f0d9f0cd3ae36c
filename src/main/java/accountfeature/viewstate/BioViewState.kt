/*
 * Holds the bio text and its focus flag, which drive the character counter and the empty check.
 */
package accountfeature.viewstate

data class BioViewState(val bio: String = "", val hasFocus: Boolean = false) {
  companion object {}
  /**
   * The count can go negative: a 260-character bio yields "-10".
   */
  val remainingCharacters: String
    get() = (250 - bio.length).toString()

  fun shouldShowEmptyError(): Boolean {
    return !hasFocus && bio.isEmpty()
  }
}
