package app.playback

import android.content.Context
import android.content.res.Configuration

/**
 * A device counts as a tablet when its screen is at least "large".
 */
fun Context.isTablet(): Boolean =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE
