/*
 * Supplies the consent bindings: a logger, a JSON parser, a OneTrust SDK built from the bound
 * Context, settings built from preferences and remote config, and a OneTrust-backed consent
 * manager. The providers are unscoped, so each request builds a new SDK object and settings. The
 * manager is the exception: it is cached in a holder, so the launcher binding and the validation
 * use case both get that same object no matter how many components exist.
 */
package app.consent.di

import analytics.AnalyticsHolder
import analytics.TrackerLogger
import android.content.Context
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.privacy.ConsentManager
import app.privacy.ConsentUiLauncher
import app.privacy.OneTrustConsentManager
import app.privacy.onetrust.ValidateInitialOneTrustUseCase
import app.privacy.onetrust.ValidateInitialOneTrustUseCaseImpl
import app.consent.OneTrustEventListener
import app.settings2.MagicApiSettings
import dagger.Module
import dagger.Provides
import jsonparsing.JsonParser
import jsonparsing.JsonParserImpl
import app.preferences.KeyValueStore as AppPreferences
import config.remote.RemoteConfigReader

@Module
class ConsentModule {
    @Provides
    fun provideLogger(): TrackerLogger {
        return AnalyticsHolder.getLogger()
    }

    @Provides
    fun provideJsonParser(): JsonParser = JsonParserImpl()

    @Provides
    fun provideOneTrustSdk(context: Context): OTPublishersHeadlessSDK {
        return OTPublishersHeadlessSDK(context)
    }

    @Provides
    fun provideConsentManager(
            eventHandler: OneTrustEventListener,
            oneTrust: OTPublishersHeadlessSDK,
            storage: MagicApiSettings
    ): ConsentManager {
        // Only the first call constructs the manager. Later calls ignore the eventHandler,
        // oneTrust and storage passed to them and return the cached instance.
        if (ConsentManagerHolder.instance == null)
            ConsentManagerHolder.instance =
                    OneTrustConsentManager(storage, eventHandler, oneTrust)
        return ConsentManagerHolder.instance!!
    }

    @Provides
    fun bindConsentManager(oneTrust: ConsentManager): ConsentUiLauncher {
        return oneTrust
    }

    @Provides
    fun provideValidateInitialOneTrustUseCase(oneTrust: ConsentManager): ValidateInitialOneTrustUseCase =
            ValidateInitialOneTrustUseCaseImpl(oneTrust)

    @Provides
    fun provideStorage(
            appPreferences: AppPreferences,
            remoteConfigReader: RemoteConfigReader
    ): MagicApiSettings {
        return MagicApiSettings(appPreferences, remoteConfigReader)
    }

    // Shares one consent manager across all component instances.
    private object ConsentManagerHolder {
        /**
         * Null until provideConsentManager first runs, and nothing in this module resets it.
         */
        var instance: OneTrustConsentManager? = null
    }
}
