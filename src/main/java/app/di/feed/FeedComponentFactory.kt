/*
 * Builds a new FeedComponent on every call, so feed-scoped objects are shared only within the
 * returned component. The app slot takes the spotlight session component and the locale slot the
 * data component. Those objects must implement AppComponent and LocaleComponent for the builder
 * calls to compile.
 */
package app.di.feed

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.di5.CoreComponentLocator
import data.DataComponentHolder
import network.NetworkComponentHolder
import spotlight.SpotlightSessionComponentHolder

object FeedComponentFactory {
    fun create(app: Application): FeedComponent =
        DaggerFeedComponent
            .builder()
            .authComponent(AuthComponentResolver.provideAuthComponent(app))
            .coreComponent(CoreComponentLocator.getCoreComponent(app))
            .networkComponent(NetworkComponentHolder.getNetworkComponent(app))
            .appComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(app))
            .localeComponent(DataComponentHolder.getDataComponent(app))
            .build()
}
