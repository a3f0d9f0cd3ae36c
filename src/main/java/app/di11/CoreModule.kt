/*
 * Registers platform, preference and orientation dependencies. The preferences form a chain:
 * PreferencesProvider supplies SharedPreferences, which feed SharedPreferencesStore together with
 * a fresh PreferenceChangeListener. That store backs both AppLanguageStore and
 * PartnerAttributesStore, and AppLanguageStore in turn feeds LanguageContextWrapper. Several
 * definitions are named function objects instead of lambdas. The orientation types are factories
 * that need runtime arguments, so callers must pass them with parametersOf.
 */
package app.di11

import account.LunaPreferences
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import app.device2.LanguageContextWrapper
import app.device2.OrientationObserver
import app.device2.PreferencesProvider
import app.platform.isTelevision
import app.platform.isTvResource
import app.di11.Qualifiers.isPhoneQualifier
import app.di11.Qualifiers.sdkQualifier
import app.di12.SdkVersionDefinition
import app.settings3.AppLanguageStore
import app.clientconfig.SharedPreferencesStore
import app.session.PartnerAttributesStore
import clientconfig.PreferenceChangeListener
import com.veltavo.luna.presentation.OrientationLock
import com.veltavo.luna.utils.LunaOrientationListener
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object CoreModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory, so every request yields a new listener instead of a shared one.
        module.factory(definition = PlatformFactoryDefinition)
        // Bound to sdkQualifier, so it must be requested with that qualifier; an unqualified
        // lookup does not match it.
        module.single(sdkQualifier, definition = SdkVersionDefinition)
        // True only when both isTvResource and isTelevision return false; it is computed on first
        // request and then cached.
        module.single(isPhoneQualifier) {
            !androidContext().isTvResource() && !androidContext().isTelevision()
        }

        module.single<LunaPreferences> {
            // MainScope() creates a scope on the main dispatcher with a SupervisorJob; this single
            // LunaPreferences instance holds it for its lifetime.
            LunaPreferences(get(), MainScope())
        }

        module.single<SharedPreferences> {
            PreferencesProvider(get<Context>()).getPreferences()
        }

        // A Context must be passed as a definition parameter; resolving this without one throws.
        module.factory<OrientationObserver> { (context: Context) -> OrientationObserver(context) }

        // Parameters are destructured by position, so callers pass the Lifecycle first and the
        // Context second; the Context is forwarded to build a new OrientationObserver.
        module.factory<LunaOrientationListener> { (lifecycleOwner: Lifecycle, context: Context) ->
            LunaOrientationListener(
                lifecycleOwner,
                get<OrientationObserver> { parametersOf(context) }
            )
        }

        // A factory, so each request gets its own OrientationLock.
        module.factory<OrientationLock> { OrientationLock() }

        module.single<LanguageContextWrapper> {
            LanguageContextWrapper(get<AppLanguageStore>())
        }

        module.single(definition = ContextDefinition)

        module.single(definition = ConfigDefinition)

        module.single(definition = DeviceIdDefinition)
    }

    /**
     * Each store gets its own listener; the store registers and releases the one it holds.
     */
    object PlatformFactoryDefinition : (Scope, DefinitionParameters) -> PreferenceChangeListener {
        override fun invoke(p1: Scope, p2: DefinitionParameters): PreferenceChangeListener = PreferenceChangeListener()
    }

    /**
     * The persistent store over the app's SharedPreferences, as LocalizedApplication builds it.
     */
    object ContextDefinition : (Scope, DefinitionParameters) -> SharedPreferencesStore {
        /**
         * Both arguments come from the container; because the listener is a factory, this one
         * store receives a listener of its own.
         */
        override fun invoke(p1: Scope, p2: DefinitionParameters): SharedPreferencesStore =
            SharedPreferencesStore(p1.get<SharedPreferences>(), p1.get<PreferenceChangeListener>())
    }

    object ConfigDefinition : (Scope, DefinitionParameters) -> AppLanguageStore {
        /**
         * Shares the single SharedPreferencesStore with PartnerAttributesStore.
         */
        override fun invoke(p1: Scope, p2: DefinitionParameters): AppLanguageStore =
            AppLanguageStore(p1.get<SharedPreferencesStore>())
    }

    object DeviceIdDefinition : (Scope, DefinitionParameters) -> PartnerAttributesStore {
        override fun invoke(p1: Scope, p2: DefinitionParameters): PartnerAttributesStore =
            PartnerAttributesStore(p1.get<SharedPreferencesStore>())
    }
}
