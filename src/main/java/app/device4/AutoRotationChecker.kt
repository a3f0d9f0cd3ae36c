/*
 * Reports whether the system auto-rotate setting is on, counting a missing setting as on through
 * the default of 1.
 */
package app.device4

import android.content.Context
import android.provider.Settings
import app.component.EnabledState

class AutoRotationChecker(
  private val context: Context,
) : EnabledState {

  override fun isEnabled(): Boolean =
    Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1) == 1
}
