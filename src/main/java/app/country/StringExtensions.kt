package app.country

import android.content.Context
import android.content.res.Resources
import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.util.Locale

// Parses a "language-country" tag into a Locale.
internal fun String.toLocale() = split("-").applyToPair { language, country ->
  Locale(language, country)
}

/**
 * Locale.ROOT keeps the result independent of the device language, so "hELLO wORLD" becomes "Hello
 * world".
 */
@Suppress("DEPRECATION")
fun String.capitalize() = lowercase(Locale.ROOT).replaceFirstChar {
  it.uppercase(Locale.ROOT)
}

// Returns the resource ID for a string resource named with this string.
fun String.getResourceId(context: Context): Int {
  // getIdentifier returns 0 when no matching resource exists.
  return context.resources.getIdentifier(/* name= */ this, /* defType= */ "string",
      context.packageName)
}

// Returns a string resource if this is the name of a string resource, otherwise this string
fun String.resolveString(context: Context): String {
  val resourceId = getResourceId(context)
  // An id of 0 means no resource was found, so the name itself is returned.
  return if (resourceId == 0) this else context.getString(resourceId)
}


fun String.resolveResourceString(resources: Resources, packageName: String?): String {
  val resourceId = resources.getIdentifier(/* name= */ this, /* defType= */ "string", packageName)
  return if (resourceId == 0) this else resources.getString(resourceId)
}

fun String?.isWebUrl() =
  this != null && Patterns.WEB_URL.matcher(this).matches()

fun String.toHtmlLineBreaks(): String {
  // Only "\n" is replaced, so "\r\n" leaves a "\r" before each "<br/>".
  return this.replace("\n", "<br/>")
}

fun String.toHtmlSpanned(): CharSequence {
  // Legacy mode separates block elements with blank lines.
  return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
