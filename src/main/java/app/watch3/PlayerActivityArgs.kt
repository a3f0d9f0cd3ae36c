/*
 * Carries the route string for the player screen and rebuilds it from a navigation Bundle. An
 * absent key falls back to an empty route. A key that is present but holds null is rejected.
 */
package app.watch3

import android.os.Bundle
import androidx.navigation.NavArgs

class PlayerActivityArgs(val playerRoute: String = "") : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlayerActivityArgs {
      bundle.classLoader = PlayerActivityArgs::class.java.classLoader
      val __playerRoute : String?
      if (bundle.containsKey("playerRoute")) {
        __playerRoute = bundle.getString("playerRoute")
        // containsKey is true even when null was stored under the key, so this check is what
        // enforces the non-null property type.
        if (__playerRoute == null) {
          throw IllegalArgumentException("Argument \"playerRoute\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Same value as the constructor default, so args built in code and args read from a bundle
        // without the key compare equal.
        __playerRoute = ""
      }
      return PlayerActivityArgs(__playerRoute)
    }
  }

  override fun equals(
    other: Any?
  ): Boolean {
    if (this === other) return true
    if (other !is PlayerActivityArgs) return false
    if (playerRoute != other.playerRoute) return false
    return true
  }

  override fun hashCode(): Int {
    return playerRoute.hashCode()
  }

  override fun toString(): String = "PlayerActivityArgs(playerRoute=" + playerRoute + ")"
}
