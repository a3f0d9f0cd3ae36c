/*
 * Maps language codes to a fixed set of language objects. The device locale decides both the US or
 * GB split for English and the result for codes outside that set. Each read of deviceLocale takes
 * the first locale of the system configuration again, and falls back to Locale.UK when there is
 * none.
 */
package app.locale3

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.ui2.getLanguageCode
import java.util.Locale

sealed class AppLanguage(val code: String, val country: String) {

    companion object {
        val defaultLocale: Locale = Locale.UK

        val deviceLocale: Locale
            get() = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: defaultLocale

        fun getDeviceLanguage(): AppLanguage {
            val language = fromCode(deviceLocale.getLanguageCode())
            // Code en matches BritishEnglish first in fromCode, so the device country picks the
            // variant here: en-US gives AmericanEnglish, while en-GB or en-AU stays
            // BritishEnglish.
            return if (language == BritishEnglish && deviceLocale.country == AmericanEnglish.country) AmericanEnglish else language
        }

        fun fromCode(code: String): AppLanguage {
            // Unknown codes ignore the argument and build a CustomLanguage from the device locale;
            // for example, pt on a pt-BR device gives pt and BR.
            return when (code) {
                BritishEnglish.code -> BritishEnglish
                AmericanEnglish.code -> AmericanEnglish
                Spanish.code -> Spanish
                Italian.code -> Italian
                Japanese.code -> Japanese
                French.code -> French
                German.code -> German
                else -> CustomLanguage(deviceLocale.language, deviceLocale.country)
            }
        }
    }
}
