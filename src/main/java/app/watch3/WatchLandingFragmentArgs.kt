/*
 * Carries the optional race id, video id and tab for the watch landing screen and rebuilds them
 * from a navigation Bundle. Each value is read on its own, so any mix of them may be null.
 * Equality and hashing cover all three values.
 */
package app.watch3

import android.os.Bundle
import androidx.navigation.NavArgs

class WatchLandingFragmentArgs(
  val raceId: String? = null,
  val videoId: String? = null,
  val tab: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WatchLandingFragmentArgs {
      bundle.classLoader = WatchLandingFragmentArgs::class.java.classLoader
      // Each key follows the same rule: an absent key and a stored null both give null, so callers
      // cannot tell the two cases apart.
      val __raceId : String?
      if (bundle.containsKey("raceId")) {
        __raceId = bundle.getString("raceId")
      } else {
        __raceId = null
      }
      val __videoId : String?
      if (bundle.containsKey("videoId")) {
        __videoId = bundle.getString("videoId")
      } else {
        __videoId = null
      }
      val __tab : String?
      if (bundle.containsKey("tab")) {
        __tab = bundle.getString("tab")
      } else {
        __tab = null
      }
      return WatchLandingFragmentArgs(__raceId, __videoId, __tab)
    }
  }

  override fun equals(
    other: Any?
  ): Boolean {
    if (this === other) return true
    if (other !is WatchLandingFragmentArgs) return false
    if (raceId != other.raceId) return false
    if (videoId != other.videoId) return false
    if (tab != other.tab) return false
    return true
  }

  override fun hashCode(): Int {
    // Fields are folded in order with factor 31. For example, with raceId and videoId null and tab
    // hashing to h, the steps give 0, then 0, then h.
    var result : Int = raceId?.hashCode() ?: 0
    result = 31 * result + (videoId?.hashCode() ?: 0)
    result = 31 * result + (tab?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "WatchLandingFragmentArgs(raceId=" + raceId + ", videoId=" + videoId + ", tab=" + tab + ")"
}
