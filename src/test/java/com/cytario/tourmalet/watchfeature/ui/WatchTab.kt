// Helper, not a test: the Watch tab as a user opens it from the bottom bar of the program's start (App, then
// NavigationActivity: host.SocialScreens), the rails of its tab pages and a tap on one of their tiles.
package com.cytario.tourmalet.watchfeature.ui

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.tiles.ContentGridView
import app.watch3.WatchTabbedContentFragment
import com.cytario.tourmalet.R
import com.google.android.material.tabs.TabLayout
import host.SocialScreens
import lunaidentity.LunaIdentifier
import testing.ComposeTree

class WatchTab(val screens: SocialScreens = SocialScreens()) {

    /** The watch landing, once the bottom bar's Watch tab is tapped. */
    val landing: WatchLandingFragment = run {
        screens.main.binding.bottomNavigation.selectedItemId = R.id.watchLandingFragment
        screens.screen<WatchLandingFragment>()
    }

    /** The page of the watch tab [tab], as a tap on its tab shows it (its rails are there once its Luna page has loaded). */
    fun page(tab: LunaIdentifier): WatchTabbedContentFragment {
        // The tabs stand in the order of the pages' identifiers (FragmentTabAdapter).
        views(landing.requireView()).filterIsInstance<TabLayout>().single().getTabAt(tab.ordinal)!!.select()
        return SocialScreens.await {
            landing.childFragmentManager.fragments.filterIsInstance<WatchTabbedContentFragment>()
                .firstOrNull { it.identifier == tab && it.view != null && rails(it.requireView()).isNotEmpty() }
        } ?: error("no rails on $tab: ${landing.childFragmentManager.fragments}")
    }

    /** Tile [index] of the rail titled [rail] on [tab]'s page (a tile is composed). */
    fun tile(tab: LunaIdentifier, rail: String, index: Int): ComposeTree {
        val grid = views(page(tab).requireView()).filterIsInstance<ContentGridView>().single { title(it) == rail }
        return ComposeTree(views(grid).filterIsInstance<RecyclerView>().first().getChildAt(index))
    }

    /** Taps tile [index] of the rail titled [rail] on [tab]'s page (its clickable card takes the tap). */
    fun tapTile(tab: LunaIdentifier, rail: String, index: Int) {
        tile(tab, rail, index).nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
    }

    /**
     * The activity that a tap on tile [index] of the rail [rail] on [tab] starts (the player page's link, through the nav
     * graph), on an online device with the ANDROID_ID that the playback request reads (Robolectric's holds none).
     */
    fun startedByTile(tab: LunaIdentifier, rail: String, index: Int): android.content.Intent? {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // An online device: its active network reaches the internet, validated.
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
                org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        tapTile(tab, rail, index)
        return SocialScreens.await { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }
    }

    companion object {
        /** The rails that a page shows: each title with its number of tiles. */
        fun rails(root: View): List<Pair<String, Int>> = views(root).filterIsInstance<ContentGridView>().map { grid ->
            title(grid) to (views(grid).filterIsInstance<RecyclerView>().first().adapter?.itemCount ?: 0)
        }

        private fun title(grid: ContentGridView) = views(grid).filterIsInstance<TextView>().first().text.toString()

        fun views(root: View?): List<View> = if (root == null) emptyList() else PlayerPages.views(root)
    }
}
