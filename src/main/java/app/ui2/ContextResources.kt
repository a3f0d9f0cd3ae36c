/*
 * Looks up string resources by name at runtime, returning empty text when lookup fails.
 */
package app.ui2

import android.content.Context
import app.locale2.BoolResIds

fun Context.getStringByName(stringName: String): String {
    try {
        // An unknown name gives identifier 0, so getString throws Resources.NotFoundException and
        // the catch logs it.
        return getString(resources.getIdentifier(stringName, "string", packageName))
    } catch (e: Exception) {
        timber.log.Timber.w("StringResourceByName key $stringName missing, this current version does not have this translation")
    }
    return ""
}

fun Context.getTextByName(stringName: String): CharSequence {
    try {
        // Same lookup as above, but getText keeps styling spans in the result.
        return getText(resources.getIdentifier(stringName, "string", packageName))
    } catch (e: Exception) {
        timber.log.Timber.w("TextResourceByName key $stringName missing, this current version does not have this translation")
    }
    return ""

}

val Context.booleanResource
    get() = resources.getBoolean(BoolResIds.flag)
