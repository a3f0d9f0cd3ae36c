/*
 * Stores each post's expanded description flag in one process-wide Bundle shared by every
 * instance, keyed by a fixed prefix plus the post key.
 */
package post.viewstate

import android.os.Bundle

class PostDescriptionState(private val postKey: String) {

  private val state: Bundle = getSharedBundle()

  /**
   * Removing the key makes isExpanded return Bundle's default of false.
   */
  fun collapse() {
    state.remove(KEY_EXPANDED_STATE + postKey)
  }

  fun isExpanded(): Boolean {
    return state.getBoolean(KEY_EXPANDED_STATE + postKey)
  }

  fun expand() {
    state.putBoolean(KEY_EXPANDED_STATE + postKey, true)
  }

  companion object {
    private const val KEY_EXPANDED_STATE = "DESCRIPTION_EXPANDED"
    private val SHARED_BUNDLE = Bundle()

    fun getSharedBundle(): Bundle {
      return SHARED_BUNDLE
    }
  }
}
