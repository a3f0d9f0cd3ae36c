/*
 * Builds a DefaultTrackSelector whose viewport matches the device screen, so tracks larger than
 * the screen are not preferred.
 */
package track

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import logging.AppLogger
import app.platform.isTelevision
import app.playback.ScreenSizeHelper

object TrackSelectorFactory {
   fun createTrackSelector(context: Context): DefaultTrackSelector {
      val screenSize = ScreenSizeHelper.getScreenSize(context)

      // The third argument lets the viewport follow orientation changes on devices that are not
      // televisions.
      val parametersBuilder: DefaultTrackSelector.ParametersBuilder =
         DefaultTrackSelector.ParametersBuilder(context)
            .setViewportSize(screenSize.x, screenSize.y, !context.isTelevision())

      AppLogger.instance.logVerbose(
                    "4K- Track selector viewport size ${screenSize.x}, ${screenSize.y}"
                )
      return DefaultTrackSelector(context).also {
         it.setParameters(parametersBuilder)
      }
   }
}
