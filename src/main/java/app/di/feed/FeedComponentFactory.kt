package app.di.feed

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.di.AppComponentFactory
import app.di5.CoreComponentLocator
import data.DataComponentHolder
import network.NetworkComponentHolder

object FeedComponentFactory {
    /**
     * Creates a new component on every call, so FeedScope instances are shared only within the
     * returned component.
     */
    fun create(app: Application): FeedComponent =
        DaggerFeedComponent
            .builder()
            .authComponent(AuthComponentResolver.provideAuthComponent(app))
            .coreComponent(CoreComponentLocator.getCoreComponent(app))
            .networkComponent(NetworkComponentHolder.getNetworkComponent(app))
            .appComponent(AppComponentFactory.createAppComponent(app))
            .localeComponent(DataComponentHolder.getDataComponent(app))
            .build()
}
