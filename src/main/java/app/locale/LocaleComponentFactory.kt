package app.locale

import android.content.Context
import app.configuration.ConfigModule
import app.locale3.LocalePreferences

object LocaleComponentFactory {

    // The saved language lives in the app's private preferences file.
    fun create(context: Context): LocaleComponent {
        val source = LocalePreferences(ConfigModule.create(context).keyValueStore())
        return object : LocaleComponent {
            override fun localeSource() = source
        }
    }
}
