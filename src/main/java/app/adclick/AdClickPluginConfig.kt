package app.adclick

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

/**
 * Look of the web view opened from an ad click, passed in the intent: whether the page title
 * shows in the toolbar, and the toolbar and status bar colours (null keeps the theme's).
 */
@Parcelize
data class AdClickPluginConfig(
    val showTitle: Boolean? = null,
    @ColorRes val toolbarColor: Int? = null,
    @ColorRes val statusBarColor: Int? = null,
) : Parcelable
