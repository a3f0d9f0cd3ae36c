package data

import android.content.Context
import app.locale.LocaleComponent
import app.locale.LocaleComponentFactory

/**
 * Holds the one data component of the process: the saved language and country
 * (LanguagesFragment hands the same component to its graph's dataModule).
 */
object DataComponentHolder {

    private lateinit var dataComponent: LocaleComponent

    /**
     * Built on the first call; later calls return it and ignore the context argument.
     */
    fun getDataComponent(context: Context): LocaleComponent {
        if (!::dataComponent.isInitialized) {
            dataComponent = LocaleComponentFactory.create(context)
        }
        return dataComponent
    }
}
