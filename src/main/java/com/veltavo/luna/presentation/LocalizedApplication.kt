package com.veltavo.luna.presentation

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import clientconfig.PreferenceChangeListener
import app.clientconfig.SharedPreferencesStore
import app.device2.AppBootstrapper
import app.device2.LanguageContextWrapper
import app.device2.PreferencesProvider
import app.settings3.AppLanguageStore

/**
 * Application superclass, which should be inherited
 * in consumer's application subclass to ensure localization
 * for the native UI elements of the app itself.
 *
 * Concrete children should also provide custom koin modules for SDK components
 */
abstract class LocalizedApplication : Application() {
    private lateinit var languageManager: LanguageContextWrapper

    private fun createLanguageManager(context: Context): LanguageContextWrapper {
        val preferenceChangeListener = PreferenceChangeListener()
        val preferences = PreferencesProvider(context).getPreferences()
        val sharedPreferenceStore = SharedPreferencesStore(preferences, preferenceChangeListener)
        val appLanguageStore = AppLanguageStore(sharedPreferenceStore)
        return LanguageContextWrapper(appLanguageStore)
    }

    /**
     * This runs before onCreate and the configuration callbacks, so languageManager is assigned
     * here. The other overrides read it and would fail if they ran before this.
     */
    override fun attachBaseContext(baseContext: Context) {
        languageManager = createLanguageManager(baseContext)
        // The context passed to super is the wrapped one, so resources resolved through this
        // Application go through the language wrapper.
        super.attachBaseContext(languageManager.wrapContext(baseContext))
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        // Contexts created for another configuration are passed through the same wrapper before
        // being returned.
        return languageManager.wrapContext(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        languageManager.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()

        // The modules are handed over only after super.onCreate. With the default empty array, no
        // extra modules are passed.
        AppBootstrapper(this).initialize(*koinModules)
    }

    /**
     * Override to return the consumer's modules
     * to be integrated on startup.
     */
    protected open val koinModules: Array<out org.koin.core.module.Module> = emptyArray()
}
