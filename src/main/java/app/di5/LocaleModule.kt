/*
 * Assembles localised document data: a DynamicDataSourceImpl is wrapped in a
 * TransformingDataSource that runs its data through a LocalisationTransformerImpl built from the
 * language preferences and a device language.
 */
package app.di5

import app.locale3.LocaleSource
import app.ui2.getLanguageCode
import fenmelio.DynamicDataSource
import fenmelio.DynamicDataSourceImpl
import fenmelio.TransformingDataSource
import fenmelio.TypedDataSource
import app.localisation.LocalisationTransformer
import app.localisation.LocalisationTransformerImpl
import newsfeed.Document
import java.util.Locale

class LocaleModule {

    fun provideLocalisationTransformer(languagePreferences: LocaleSource,
                                        deviceLanguage: String) : LocalisationTransformer {

        return LocalisationTransformerImpl(
            languagePreferences,
            deviceLanguage
        )
    }

    fun provideDataSource(): DynamicDataSource {
        return DynamicDataSourceImpl()
    }

    /**
     * Pass the source from provideDataSource and the transformer from
     * provideLocalisationTransformer; the result is typed to Document.
     */
    fun provideLocalisedSource(
        dataSource: DynamicDataSource,
        localisationTransformer: LocalisationTransformer
    ): TypedDataSource<Document> {
        return TransformingDataSource(dataSource,
            localisationTransformer
        )
    }

    /**
     * Read fresh from the default Locale on each access, so it follows a change of default locale
     * at runtime.
     */
    val deviceLanguage: String get() {
        return Locale.getDefault().getLanguageCode()
    }
}
