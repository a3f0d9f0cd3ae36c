package app.launcher

import androidx.navigation.NavController as m_2
import app.navigation.UrlLauncher

/**
 * Bundles the controller and URL launcher handed together to screen launching.
 */
class ScreenLaunchConfig(
  val controller: m_2,
  val intentLauncher: UrlLauncher,
)
