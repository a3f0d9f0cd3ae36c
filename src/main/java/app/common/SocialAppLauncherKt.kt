/*
 * Maps a URL to a known social app package by substring, then asks the package manager whether
 * that package is installed.
 */
package app.common

import android.app.Activity
import android.content.pm.PackageManager
import app.auth6.PackageInfoHelper as PackageManagerExt

/**
 * The checks run top to bottom, so the first match wins; e.g. a URL containing both youtube and
 * twitter maps to the YouTube package.
 */
fun packageForUrl(url: String): String? = when {
    url.contains("app.pedalhub.example") -> "com.example.pedalhub"
    url.contains("instagram") -> "com.instagram.android"
    url.contains("facebook") -> "com.facebook.katana"
    url.contains("youtube") -> "com.google.android.youtube"
    url.contains("twitter") -> "com.twitter.android"
    url.contains("strava") -> "com.strava"
    url.contains("tiktok") -> "com.zhiliaoapp.musically"
    else -> null
}

/**
 * A null activity, or a package that cannot be found, counts as not installed.
 */
private fun isAppInstalled(appPackageName: String, activity: Activity?): Boolean =
    activity?.packageManager?.let {
        try {
            PackageManagerExt.getPackageInfo(it, appPackageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    } ?: false

/**
 * True only when the URL maps to a package and that package is installed.
 */
fun openInSocialApp(activity: Activity?, url: String): Boolean =
    packageForUrl(url)?.let { isAppInstalled(it, activity) } ?: false
