/*
 * Abstracts resource lookups by id or by name, plus the locale, so callers need no Context.
 * setResources lets an implementation switch the Resources it reads from.
 */
package app.context

import android.content.res.Resources
import android.graphics.Typeface
import java.util.Locale

interface ResourceProvider {

    fun getString(resourceId: Int): String

    fun getStringByKey(resourceKey: String): String

    fun getInteger(resourceId: Int): Int

    fun getFormattedString(resourceId: Int, arg: String): String

    fun getColor(resourceId: Int): Int

    fun getTypeface(id: Int): Typeface

    val locale: Locale

    fun text(resourceKey: String): CharSequence

    fun setResources(resources: Resources)
}
