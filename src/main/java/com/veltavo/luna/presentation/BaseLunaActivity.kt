/*
 * Base activity that routes contexts through a LanguageContextWrapper: the base context on attach,
 * contexts created for configuration overrides, and the one passed into the AppCompat delegate's
 * factory. The wrapper and the OrientationLock are both fetched lazily from the Koin container, so
 * neither is resolved before it is first needed. On create it locks orientation except on TV or
 * for LunaMarker screens. On back, a task root with nothing left to pop finishes with its exit
 * transition.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.q_2
import app.di11.KoinSetup
import app.di11.Qualifiers.themedContextQualifier
import app.device2.LanguageContextWrapper
import org.koin.core.parameter.parametersOf
import app.platform.isTelevision

abstract class BaseLunaActivity : AppCompatActivity() {

    /**
     * Lazy so Koin is queried only on first use, which can be as early as attachBaseContext.
     */
    private val contextWrapper: LanguageContextWrapper by lazy { KoinSetup.koin.get<LanguageContextWrapper>() }
    private val lifecycleHelper: OrientationLock by lazy { KoinSetup.koin.get<OrientationLock>() }
    private var delegate: AppCompatDelegate? = null

    override fun getDelegate(): AppCompatDelegate {
        // Built once and cached in the field. The lambda wraps the base context, then asks Koin
        // for a Context under themedContextQualifier with the wrapped context as its parameter.
        delegate = delegate ?: q_2(super.getDelegate()) { base ->
            val context = contextWrapper.wrapContext(base)
            KoinSetup.koin.get<Context>(themedContextQualifier) { parametersOf(context) }
        }
        return delegate!!
    }

    open val isBackEnabled: Boolean = true

    /* wrap the base context */
    override fun attachBaseContext(newBase: Context?) {
        // A null newBase is passed through unchanged.
        super.attachBaseContext(newBase?.let { contextWrapper.wrapContext(it) } ?: newBase)
    }

    /* wrap context while configuration changes */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val configurationContext = super.createConfigurationContext(overrideConfiguration)
        return contextWrapper.wrapContext(configurationContext)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        when {
            /*
              On a non-TV task root whose primary fragment and activity have no back stack left,
              finish with the exit transition.
            */
            !isTelevision() && isTaskRoot && supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.backStackEntryCount == 0 -> {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    finishAfterTransition()
                } else {
                    super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Implementing LunaMarker is how a screen opts out of the lock.
        if (!isTelevision() && this !is LunaMarker) lifecycleHelper.lockOrientation(activity = this)
    }
}
