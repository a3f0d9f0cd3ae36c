/*
 * Stores in the key-value store whether the racing and picture-in-picture tooltips have been
 * shown. Each property reads and writes its own key directly, so nothing is cached here.
 */
package app.watch3

import app.preferences.KeyValueStore

class TooltipPreferences(private val appPreferences: KeyValueStore) {
  /**
   * Reads false until the setter has written the key, so a fresh install treats the tooltip as not
   * shown.
   */
  var isRacingTooltipShown: Boolean
    get() = appPreferences.getBoolean("racing_tooltip_shown_key", false)
    set(isRacingTooltipShown: Boolean) {
      appPreferences.putBoolean("racing_tooltip_shown_key", isRacingTooltipShown)
    }

  var isPipTooltipShown: Boolean
    get() = appPreferences.getBoolean("pip_tooltip_shown_key", false)
    set(isPipTooltipShown: Boolean) {
      appPreferences.putBoolean("pip_tooltip_shown_key", isPipTooltipShown)
    }

  companion object
}
