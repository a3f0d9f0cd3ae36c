// Job: a race push opens the race's info page (RaceInfoFragment): NavigationActivity's raceID extra becomes the race
// link exampleapp://races/{id} (RaceTVVideoDirection), which nav_graph's race info destination takes for a signed-in member.
// The page shows the content server's race (the Firestore race that lists the pushed video) with its tabs (the race's
// tabs that remote config's raceActivityTabs knows, less highlights: VideoTabsHelper), each a WatchFeedFragment of the
// tab's documents, the reserved one the race's social feed (FeedPage); a member whom the race updates tab's package
// doesn't cover gets its subscribe row instead.
package host

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import app.auth.network.AuthApi
import app.device2.PreferencesProvider
import app.environment3.EnvironmentUrls
import app.feed.model.FeedFilter
import app.zaldarex.WatchFeedFragment
import com.cytario.tourmalet.socialfeature.ui.view.FeedPage
import com.cytario.teide.authentication.data.model.GILoginRequestDTO
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.subscription.ui.view.SubscriptionFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.RaceInfoFragment
import com.google.android.material.tabs.TabLayout
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.tap
import host.SocialScreens.Companion.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(DeviceRunner::class)
class RaceInfoLinkTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /** The race page that a push for [video] opens to a member who signed in earlier ([email], [password]). */
    private fun racePage(video: String, rider: String, email: String, password: String): Pair<SocialScreens, RaceInfoFragment> {
        signInToContentApi(email, password)
        val screens = SocialScreens(Intent().putExtra("raceID", video), rider = rider)
        return screens to screens.screen<RaceInfoFragment>()
    }

    @Test
    fun aRacePushOpensTheRacesPageWithItsTabsAndTheirFeeds() {
        val (_, info) = racePage("video-1", "uid-anna", "anna@example.com", "climb-2024")
        val shown = awaitTexts({ info.requireView() }) { "Tour of the Alps" in it }
        assertTrue(shown.toString(), "Tour of the Alps" in shown && "Stage race" in shown)
        val tabs = info.requireView().findViewById<TabLayout>(R.id.raceInfoTabs)
        assertEquals(listOf("Race updates", "Route", "Community"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The race updates tab (its package covered by Anna's subscription): the race's update and its highlight clip.
        val updates = raceFeed(info, 0)
        val cards = awaitTexts({ updates.requireView() }) { "Stage 1 highlights" in it }
        assertTrue(cards.toString(), "Stage 1 highlights" in cards)
        // Newest first: the update (half an hour before the clip) is the next row.
        updates.binding.recyclerView.scrollToPosition(1)
        val next = awaitTexts({ updates.requireView() }) { "The break has a minute on the bunch" in it }
        assertTrue(next.toString(), "The break has a minute on the bunch" in next)

        // The route tab, no live feed: its rich text.
        val route = raceFeed(info, 1)
        val page = await { SocialScreens.all(route.requireView()).filterIsInstance<WebView>().firstOrNull() }
        assertTrue(shadowOf(page!!).lastLoadData.data.contains("182 km from Innsbruck"))
    }

    @Test
    fun theReservedTabIsTheRacesSocialFeedUnderTheRacesOwnFilter() {
        val (_, info) = racePage("video-1", "uid-anna", "anna@example.com", "climb-2024")
        val tabs = await { info.requireView().findViewById<TabLayout>(R.id.raceInfoTabs).takeIf { it.tabCount == 3 } }
        tabs!!.getTabAt(2)!!.select()
        val page = await { info.childFragmentManager.fragments.filterIsInstance<FeedPage>().firstOrNull { it.view != null } }
        assertEquals("_tour-of-the-alps_", page!!.requireArguments().getParcelable<FeedFilter>("filter_args")!!.query)
    }

    @Test
    fun aMemberWithoutTheTabsPackageGetsTheSubscribeRowThatOpensTheSubscriptionScreen() {
        // Ben's subscription to the plus package has ended.
        val (screens, info) = racePage("video-1", "uid-ben", "ben@example.com", "gravel-2024")
        val updates = raceFeed(info, 0)
        val shown = awaitTexts({ updates.requireView() }) { "Subscribe" in it }
        assertTrue(shown.toString(), "Subscribe" in shown && "Stage 1 highlights" !in shown)

        tap(updates.requireView(), "Subscribe")
        val subscription = screens.screen<SubscriptionFragment>()
        assertEquals("race", subscription.requireArguments().getString("screenOrigin"))
    }

    @Test
    fun aPushForAVideoThatNoRaceListsShowsTheError() {
        val (_, info) = racePage("video-3", "uid-anna", "anna@example.com", "climb-2024")
        val error = await { info.requireView().findViewById<View>(R.id.raceInfoError).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(error != null && info.requireView().findViewById<View>(R.id.raceInfoTabs).visibility != View.VISIBLE)
        // Its button offers a retry.
        assertEquals(listOf("Retry"), texts(error))
    }
}

/**
 * Signs a member in with the content API ([email], [password]) as an earlier sign-in left it: the content API's session
 * token that the app keeps (the Sonic token in its preferences), returned.
 */
fun signInToContentApi(email: String, password: String): String {
    val auth = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(EnvironmentUrls.BASE_URL)
        .build().create(AuthApi::class.java)
    val login = runBlocking { auth.login("local", "", "", "", GILoginRequestDTO(mapOf("username" to email, "password" to password))) }
    val token = login.body()!!.data.attributes.token
    PreferencesProvider(SocialScreens.app).getPreferences().edit().putString("SonicToken", token).commit()
    return token
}

/** The watch feed that a race page's pager shows at [tab], once it shows something. */
fun raceFeed(info: RaceInfoFragment, tab: Int): WatchFeedFragment {
    info.requireView().findViewById<ViewPager2>(R.id.raceInfoViewPager).currentItem = tab
    return await {
        info.childFragmentManager.fragments.filterIsInstance<WatchFeedFragment>()
            .firstOrNull { it.arguments?.getString("tab_filter") == listOf("raceUpdates", "route")[tab] && it.view != null }
    } ?: error("no feed at tab $tab: ${info.childFragmentManager.fragments}")
}
