// Test host for the Luna activities (LunaMain*, LunaModal*, PlayerModalActivity): Luna started against the content server.
package com.veltavo.luna.mobile.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.SonicApiClient2
import app.analytics.pages.PageEventListener
import app.analytics2.SearchEventHandler
import app.clientconfig.SonicRepository
import app.content.mapper.ComponentItemMapper
import app.di11.KoinSetup
import app.environment3.EnvironmentUrls
import app.registry.ComponentRegistry
import app.res.LunaSdk
import app.tiles.ContentGridView
import androidx.recyclerview.widget.RecyclerView
import components.factories.ContentGridComponentFactory
import contentserver.ContentServer
import org.robolectric.shadows.ShadowLooper
import util.signal.UnitSignal

/**
 * Luna as LunaSdk.init and LunaInitializer leave it: the Sonic client on the content server's realm (the step
 * PlaybackRequestUseCase.play takes; LunaSdk's own Koin graph lacks it), the features signalled, the analytics
 * handler set up, and the template engine given the page factory and the content-grid component factory
 * (ComponentRegistry, as the watch graph hands it over before a Luna view opens).
 */
object LunaContent {
    fun start() {
        ContentServer.start()
        val sonic = KoinSetup.koin.get<SonicRepository>()
        sonic.initialiseSonicClient(
            EnvironmentUrls.LOCAL_SERVER, "local",
            SonicApiClient2.Params(
                clientId = EnvironmentUrls.CLIENT_ID, appName = "app", appVersionName = "1", deviceId = "device-1",
                configName = "android", osName = "Android",
            ),
        ).blockingAwait()
        // Whole pages, as no pagination is configured (the client outlives a test: another may have set a size).
        sonic.setPageSize(null)
        KoinSetup.koin.get<UnitSignal>().fire()
        // Set up once per process, as the Koin graph holding it (LunaInitializer checks it the same way).
        KoinSetup.koin.get<SearchEventHandler>().run { if (!initialized) initialize(listOf(PageEventListener())) }
        ComponentRegistry(LunaSdk(), listOf(ContentGridComponentFactory(ComponentItemMapper()))).initialize()
    }

    /** Runs the main looper until [done] holds (pages load on the IO scheduler). */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The rails a page shows: each title with its number of tiles. */
    fun rails(root: View): List<Pair<String, Int>> = views(root).filterIsInstance<ContentGridView>().map { rail ->
        val title = views(rail).filterIsInstance<TextView>().first().text.toString()
        title to views(rail).filterIsInstance<RecyclerView>().single().adapter!!.itemCount
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}
