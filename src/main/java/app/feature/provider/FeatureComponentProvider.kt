package app.feature.provider

import android.app.Application
import app.feature.FeatureComponent

/**
 * Builds the feature component app.di6.AppComponent depends on.
 */
object FeatureComponentProvider {
    fun buildComponent(application: Application): FeatureComponent = object : FeatureComponent {}
}
