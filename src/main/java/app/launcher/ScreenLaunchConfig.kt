/*
 * Holds a NavController and a UrlLauncher as two read-only properties, so they can be passed
 * around as one value.
 */
package app.launcher

import androidx.navigation.NavController
import app.navigation.UrlLauncher

class ScreenLaunchConfig(
  val controller: NavController,
  val intentLauncher: UrlLauncher,
)
