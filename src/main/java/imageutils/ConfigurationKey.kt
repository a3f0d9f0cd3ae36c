package imageutils

import android.content.res.Configuration

/**
 * The part of the configuration that changes which resource an android.resource URI loads: the
 * night mode bits of uiMode.
 */
fun Configuration.key(): Int = uiMode and Configuration.UI_MODE_NIGHT_MASK
