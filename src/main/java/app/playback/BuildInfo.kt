package app.playback

import android.os.Build

/**
 * Facts about the device build the app runs on.
 */
class BuildInfo {
    val deviceModel: String = Build.MODEL
}
