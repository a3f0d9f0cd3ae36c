/*
 * Implements ResourceProvider on top of an Android Context. Strings by id, integers, formatted
 * strings and locale come from a replaceable Resources field. Colours, fonts and lookups by name
 * go through the Context itself, so setResources does not affect them.
 */
package app.context

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui2.getLocale
import app.ui2.getStringByName
import app.ui2.getTextByName
import java.util.Locale

class AndroidResourceProvider(private val context: Context) : ResourceProvider {
    /**
     * Mutable so setResources can swap it; it starts as the context's own resources.
     */
    private var resources: Resources = context.resources

    override fun getString(resourceId: Int): String = resources.getString(resourceId)

    override fun getStringByKey(resourceKey: String): String =
        context.getStringByName(resourceKey)

    override fun getInteger(resourceId: Int): Int = resources.getInteger(resourceId)

    /**
     * Formats with one argument; for example, a resource "Hi %1$s" with arg "x" gives "Hi x".
     */
    override fun getFormattedString(resourceId: Int, arg: String): String =
        resources.getString(resourceId, arg)

    override fun getColor(resourceId: Int): Int {
        return ContextCompat.getColor(context, resourceId)
    }

    override fun getTypeface(id: Int): Typeface {
        // Applies the NORMAL style to the font family loaded from the resource id.
        return Typeface.create(ResourcesCompat.getFont(context, id), Typeface.NORMAL)
    }

    override val locale: Locale
        get() = resources.getLocale()

    override fun text(resourceKey: String): CharSequence =
        context.getTextByName(resourceKey)

    override fun setResources(resources: Resources) {
        this.resources = resources
    }
}
