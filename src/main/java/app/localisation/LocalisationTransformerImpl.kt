package app.localisation

import app.locale3.LocaleSource
import com.cytario.tourmalet.base.transforms.genericdto.BroadcastDTO

/**
 * Picks the user's saved language, else the device's; a field missing in both falls back to English,
 * then to any language the document has.
 */
class LocalisationTransformerImpl(
    private val languagePreferences: LocaleSource,
    private val deviceLanguage: String,
) : LocalisationTransformer {
    private val languages: List<String>
        get() = listOfNotNull(languagePreferences.getSavedLanguage(deviceLanguage), deviceLanguage, FALLBACK_LANGUAGE)

    override fun text(localised: Map<String, String>): String =
        languages.firstNotNullOfOrNull { localised[it] } ?: localised.values.firstOrNull().orEmpty()

    override fun broadcast(broadcasts: List<BroadcastDTO>): BroadcastDTO? =
        languages.firstNotNullOfOrNull { language -> broadcasts.firstOrNull { it.supportsLocale(language) } }
            ?: broadcasts.firstOrNull()

    private companion object {
        const val FALLBACK_LANGUAGE = "en"
    }
}
