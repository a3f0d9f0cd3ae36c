package locale

import android.os.LocaleList
import platform.createLock
import java.util.Locale

/**
 * Used on API 24 and above.
 * Converts the platform LocaleList into our internal types, keeping its order,
 * and caches the result until the default LocaleList object changes.
 */
internal class PlatformLocaleList : LocaleList2 {

    private var lastPlatformList: LocaleList? = null
    private var cachedLocaleList: LocaleItemList? = null
    private val lock = createLock()

    override fun getLocales(): LocaleItemList {
        // The list is compared by identity, so a new list object with the same content still
        // causes a rebuild.
        val current = LocaleList.getDefault()
        synchronized(lock) {
            // The cache is null until the first call, so the first call always builds.
            if (cachedLocaleList == null || current !== lastPlatformList) {
                val converted = buildList {
                    for (index in 0 until current.size()) {
                        val javaLocale = current[index]
                        add(LocaleItem(JavaLocaleAdapter(javaLocale)))
                    }
                }
                cachedLocaleList = LocaleItemList(converted)
                lastPlatformList = current
            }
            // Non-null here, since it is assigned either in this call or in an earlier one.
            return cachedLocaleList!!
        }
    }

    override fun forLanguageTag2(languageTag: String): PlatformLocale {
        return JavaLocaleAdapter(Locale.forLanguageTag(languageTag))
    }
}
