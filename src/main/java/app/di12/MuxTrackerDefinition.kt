package app.di12

import app.network.EventSender
import app.screen.ScreenMetrics
import app.screen.ScreenSize
import muxsource.MuxNetworkSender
import network.ConnectivityManagerWrapper
import network.ConnectivityProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What analytics.PlayerAnalyticsTracker looks up from app.di7.KoinProvider's instance: the beacon sender, the
 * screen size and the connectivity the Mux data source reports.
 */
val muxTrackerDefinition = module(createdAtStart = false) {
    single<EventSender> { MuxNetworkSender() }
    factory<ScreenMetrics> { ScreenSize(androidContext()) }
    factory<ConnectivityManagerWrapper>(definition = StorageDefinition)
    factory<ConnectivityProvider>(definition = IntegerConfigDefinition)
}
