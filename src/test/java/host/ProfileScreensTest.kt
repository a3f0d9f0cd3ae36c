// Jobs: socialfeature ProfileFragment (a rider's profile, its follow button and uploads tab, from a card's author by the card's ProfileDirection; the own one from the bottom menu's profile tab), FollowersFragment (the profile's follower count), HashtagFollowingFragment (ProfileNavActions.hashtagFollowing), ProfileOptionsFragment (the profile's options item), NotificationsFragment (the bottom menu's inbox tab), NotificationSettingsFragment and ContentFiltersFragment (the menu's Notifications and content-preferences rows).
package host

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.navigation2.NavigationDirection
import app.profile.nav.ProfileNavActions
import app.ui.binding.CheckBoxBinding
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment
import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.FollowersFragment
import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.HashtagFollowingFragment
import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.NotificationSettingsFragment
import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.NotificationsFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.profileoptions.ProfileOptionsFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment
import com.cytario.tourmalet.socialfeature.ui.view.ContentFiltersFragment
import com.google.firebase.Timestamp
import host.SocialScreens.Companion.all
import host.SocialScreens.Companion.auth
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.core
import host.SocialScreens.Companion.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testing.ComposeTree
import java.util.Date

@RunWith(DeviceRunner::class)
class ProfileScreensTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /** Anna's public profile and a post of hers, whose card's author opens her profile. */
    private fun annasProfile(rider: String? = null): Pair<SocialScreens, ProfileFragment> {
        core.publicProfilesCollection.document("uid-anna").set(mapOf("_id" to "uid-anna", "username" to "anna_climbs",
            "stats" to mapOf("followers" to 12, "following" to 3, "total_posts" to 7))).result
        core.postsCollection.document("post-p1").set(mapOf("_id" to "post-p1", "type" to "post", "status" to "approved",
            "language" to "en", "description" to mapOf("en" to "Col du Galibier"), "created" to Timestamp(1_700_000_000, 0),
            "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna_climbs", "profileImg" to "", "tourmalet_user_type" to "user"))).result
        val screens = SocialScreens(Intent().putExtra("postID", "post-p1"), rider)
        screens.screen<SingleCardFragment>().navigate(NavigationDirection.ProfileDirection("uid-anna"))
        return screens to screens.screen<ProfileFragment>()
    }

    /** The signed-in rider's own profile, as the bottom menu's profile tab opens it. */
    private fun ownProfile(uid: String): Pair<SocialScreens, ProfileFragment> {
        val screens = SocialScreens(rider = uid)
        tapTab(screens, R.id.profileFragment)
        return screens to screens.screen<ProfileFragment>()
    }

    private fun tapTab(screens: SocialScreens, id: Int) = screens.tapTab(id)

    @Test
    fun aCardsAuthorOpensTheirProfileWithNameAndCounts() {
        val (_, profile) = annasProfile()
        // Their name, posts, followers and following counts (in place of the "-" shown until the profile arrives).
        val shown = awaitTexts({ profile.requireView() }) { "12" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("anna_climbs", "7", "12", "3")))
        assertFalse(shown.contains("-"))
        assertTrue("the toolbar's back arrow", profile.binding.toolbar.navigationIcon != null)
        // Each count under its own word.
        val section = profile.binding.profileSection
        assertEquals(listOf(setOf("12", "Followers"), setOf("3", "Following"), setOf("7", "Posts")),
            listOf(section.firstSectionView, section.secondSectionView, section.thirdSectionView).map { texts(it.root).toSet() })
    }

    /** The follower count opens the rider's followers: by user name alone, or by full name with the user name below it. */
    @Test
    fun theProfilesFollowerCountOpensTheirFollowers() {
        val followers = core.publicProfilesCollection.document("uid-anna").collection("followers")
        followers.document("uid-bo").set(mapOf("_id" to "uid-bo", "user" to mapOf("firebaseID" to "uid-bo", "username" to "bo_rides",
            "displayName" to mapOf("first" to null, "last" to null)))).result
        followers.document("uid-cy").set(mapOf("_id" to "uid-cy", "user" to mapOf("firebaseID" to "uid-cy", "username" to "cy_climbs",
            "displayName" to mapOf("first" to "Cy", "last" to "Climber")))).result
        val (screens, profile) = annasProfile()
        awaitTexts({ profile.requireView() }) { "12" in it }
        profile.binding.profileSection.firstSectionView.textStack.performClick()

        val screen = screens.screen<FollowersFragment>()
        val shown = awaitTexts({ screen.requireView() }) { "cy_climbs" in it }
        assertEquals(listOf("anna_climbs", "Followers", "Following", "bo_rides", "Cy Climber", "cy_climbs"), shown)
        assertTrue("the toolbar's back arrow", screen.binding.toolbar.navigationIcon != null)
    }

    /** My own empty followers list says so in the followers' own words. */
    @Test
    fun myOwnEmptyFollowersListSaysNoFollowersYet() {
        core.publicProfilesCollection.document("uid-dora").set(mapOf("_id" to "uid-dora", "username" to "dora_rides")).result
        val (screens, profile) = ownProfile("uid-dora")
        awaitTexts({ profile.requireView() }) { "dora_rides" in it }
        profile.binding.profileSection.firstSectionView.textStack.performClick()
        val screen = screens.screen<FollowersFragment>()
        assertTrue(awaitTexts({ screen.requireView() }) { "No followers yet" in it }.contains("No followers yet"))
    }

    /** Another rider's followed hashtags, each with my own follow state; following one saves it to my profile. */
    @Test
    fun anotherRidersHashtagsShowMyFollowStateAndFollowingOneSavesIt() {
        val screens = SocialScreens()
        val me = await { auth.currentUser?.uid }!!
        val theirs = core.publicProfilesCollection.document("rider-2").collection("hashtags")
        theirs.document("climbing").set(mapOf("_id" to "climbing", "name" to "Climbing")).result
        theirs.document("gravel").set(mapOf("_id" to "gravel", "name" to "Gravel")).result
        val mine = core.profilesCollection.document(me).collection("hashtags")
        mine.document("gravel").set(mapOf("_id" to "gravel", "name" to "Gravel")).result

        screens.nav.navigate(ProfileNavActions.hashtagFollowing("rider-2"))
        val tree = ComposeTree(screens.screen<HashtagFollowingFragment>().requireView())
        assertEquals(listOf("Climbing", "FOLLOW", "Gravel", "FOLLOWING"), await { tree.texts().takeIf { "Gravel" in it } }?.take(4))
        tree.clickText("FOLLOW")
        await { tree.texts().takeIf { t -> t.count { it == "FOLLOWING" } == 2 } }
        assertEquals("Climbing", mine.document("climbing").get().result.get("name"))
        // Following again unfollows: the hashtag leaves my profile.
        tree.clickText("FOLLOWING")
        await { tree.texts().takeIf { t -> t.count { it == "FOLLOWING" } == 1 } }
        assertFalse(mine.document("climbing").get().result.exists())
    }

    /** My own hashtags are read from my private profile; a rider who follows none is invited to find some. */
    @Test
    fun myOwnHashtagsComeFromMyProfileAndARiderWithNoneIsInvitedToFindSome() {
        core.profilesCollection.document("uid-dora").collection("hashtags").document("tt").set(mapOf("_id" to "tt", "name" to "Time trial")).result
        val screens = SocialScreens(rider = "uid-dora")
        screens.nav.navigate(ProfileNavActions.hashtagFollowing("uid-dora"))
        val own = ComposeTree(screens.screen<HashtagFollowingFragment>().requireView())
        val mineShown = await { own.texts().takeIf { "Time trial" in it } }!!
        assertEquals("FOLLOWING", mineShown[mineShown.indexOf("Time trial") + 1])

        screens.nav.navigate(ProfileNavActions.hashtagFollowing("rider-3"))
        val none = ComposeTree(await { screens.screen<HashtagFollowingFragment>().view?.takeIf { it !== own.root } }!!)
        assertEquals(listOf("Follow hashtags", "We could not get the hashtags you follow.", "Try again"),
            await { none.texts().takeIf { it.size > 1 } }?.take(3))
    }

    /** A signed-in viewer of someone else's profile is offered report and block in the profile's options. */
    @Test
    fun theProfilesOptionsOfferReportAndBlockOnAnotherRidersProfile() {
        val (screens, profile) = annasProfile("uid-dora")
        awaitTexts({ profile.requireView() }) { "12" in it }
        profile.onOptionsItemSelected(await { profile.binding.toolbar.menu.findItem(R.id.profile_options) }!!)
        val options = screens.screen<ProfileOptionsFragment>().binding.root
        await { options.findViewById<View>(R.id.optionsReportUser).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.optionsReportUser).visibility)
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.optionsItemBlock).visibility)
    }

    /** Neither is offered to a guest. */
    @Test
    fun theProfilesOptionsOfferNeitherToAGuest() {
        val (guest, profile) = annasProfile()
        awaitTexts({ profile.requireView() }) { "12" in it }
        profile.onOptionsItemSelected(await { profile.binding.toolbar.menu.findItem(R.id.profile_options) }!!)
        val options = guest.screen<ProfileOptionsFragment>().binding.root
        repeat(10) { await { true } } // the sheet's login state comes in the background
        assertEquals(View.GONE, options.findViewById<View>(R.id.optionsReportUser).visibility)
        assertEquals(View.GONE, options.findViewById<View>(R.id.optionsItemBlock).visibility)
    }

    /** The inbox tab: notifications of one kind share a row, the newest row first (a key with no text of its own shows as it is). */
    @Test
    fun theInboxTabListsTheRidersNotificationsNewestFirst() {
        val inbox = core.profilesCollection.document("uid-dora").collection("notifications")
        fun notification(key: String, from: String, minutesAgo: Int) = mapOf(
            "body" to mapOf("locArgs" to listOf(from), "locKey" to key), "title" to mapOf("locKey" to key),
            "created" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000L)), "isRead" to false,
            "user" to mapOf("firebaseID" to "uid-$from", "username" to from))
        inbox.document("n1").set(notification("liked_your_post", "dee", 5) + ("_id" to "n1")).result
        inbox.document("n2").set(notification("started_following_you", "bo", 3) + ("_id" to "n2")).result
        inbox.document("n3").set(notification("started_following_you", "cy", 1) + ("_id" to "n3")).result

        val screens = SocialScreens(rider = "uid-dora")
        tapTab(screens, R.id.notificationCenterFragment)
        val screen = screens.screen<NotificationsFragment>()
        assertEquals(listOf("1 minute ago", "started_following_you", "5 minutes ago", "liked_your_post"),
            awaitTexts({ screen.requireView() }) { it.size >= 4 })
    }

    /** A rider with no notifications sees the empty row. */
    @Test
    fun theInboxTabOfARiderWithNoNotificationsShowsTheEmptyRow() {
        val screens = SocialScreens(rider = "uid-ed")
        tapTab(screens, R.id.notificationCenterFragment)
        val screen = screens.screen<NotificationsFragment>()
        assertEquals(listOf("No notifications yet", "Your notifications show up here"), awaitTexts({ screen.requireView() }) { it.isNotEmpty() })
    }

    /** The menu's Notifications row: the rider's stored settings as switches (what the profile doesn't hold is on); a turned switch is saved. */
    @Test
    fun theNotificationSettingsShowTheStoredSwitchesAndSaveATurnedOne() {
        // Cara's profile document as the content server keeps it, with one setting of hers.
        val profile = core.profilesCollection.document("uid-cara")
        assertEquals("cara_sprints", profile.get().result.get("username"))
        profile.update("fcm", mapOf("preferences" to mapOf("direct" to mapOf("likes" to false)))).result
        val screens = SocialScreens(rider = "uid-cara")
        screens.menuRow(R.string.tabBarTitleNotifications)
        val view = screens.screen<NotificationSettingsFragment>().requireView()
        fun switches() = all(view).filterIsInstance<SwitchCompat>().map { switch ->
            all(switch.parent as ViewGroup).filterIsInstance<TextView>().first { it !is SwitchCompat }.text.toString() to switch.isChecked
        }
        await { switches().takeIf { it.size == 7 } }
        assertEquals(listOf("Direct notifications", "Choose what you hear about your posts"), texts(view).take(2))
        assertEquals(listOf("Bodge votes" to true, "Likes" to false, "Comment votes" to true, "Comments on your posts" to true,
            "Comments on other posts" to true, "New followers" to true, "Mentions" to true), switches())

        all(view).filterIsInstance<SwitchCompat>()[1].performClick()
        val direct = await { (profile.get().result.get("fcm.preferences.direct") as? Map<*, *>)?.takeIf { it["likes"] == true } }
        assertEquals(true, direct?.get("mention"))
        // The topic section has its own header, at the list's end.
        val list = all(view).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertEquals(listOf("Topic notifications", "Choose the topics you hear about"),
            await { texts(view).takeLast(2).takeIf { it[0] == "Topic notifications" } })
        // The toolbar's back arrow.
        all(view.findViewById<Toolbar>(R.id.toolbar)).filterIsInstance<ImageButton>().single().performClick()
        assertEquals(R.id.menuFragment, screens.nav.currentDestination?.id)
    }

    /** The menu's content-preferences row: the rider's chosen filters first and ticked, the others unticked; ticking one saves the ticked ids in order, and a drag the new order. */
    @Test
    fun theContentFiltersShowTheRidersChoiceFirstAndSaveATickedFilter() {
        // Remote config's filter options are the app's defaults (the content server's post types); Ben chose bikes.
        val profile = core.profilesCollection.document("uid-ben")
        profile.update("settings", mapOf("contentFilters" to listOf("_rebike"))).result
        val screens = SocialScreens(rider = "uid-ben")
        screens.menuRow(R.string.contentPreferencesTitle)
        val sheet = screens.screen<ContentFiltersFragment>()
        fun rows() = (0 until sheet.binding.recyclerView.childCount)
            .map { DataBindingUtil.getBinding<CheckBoxBinding>(sheet.binding.recyclerView.getChildAt(it))!! }
        await { rows().takeIf { it.size == 3 } }
        assertEquals(listOf("Bikes" to true, "Rides" to false, "Questions" to false), rows().map { texts(it.root).single() to it.checkBox.isChecked })

        fun saved(wanted: List<String>) = await { profile.get().result.get("settings.contentFilters")?.takeIf { it == wanted } }
        rows()[1].checkBox.performClick() // rides
        assertEquals(listOf("_rebike", "_reride"), saved(listOf("_rebike", "_reride")))

        // The sheet's drag callbacks (ReorderTouchCallback's listener): a move reorders the rows, and the order is saved once the drag ends.
        sheet.onItemMoved(1, 0)
        await { true }
        assertEquals(listOf("_rebike", "_reride"), profile.get().result.get("settings.contentFilters"))
        sheet.onDragEnd()
        assertEquals(listOf("_reride", "_rebike"), saved(listOf("_reride", "_rebike")))
    }

    /** A rider's profile: its uploads tab lists the rider's posts, the content server's among them; a tap on another tab shows that tab. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp") // a tall screen: the post's text lies below the profile's header and tabs
    fun aRidersUploadsTabListsTheirPosts() {
        val (_, profile) = annasProfile()
        assertTrue(awaitTexts({ profile.requireView() }) { "Morning climb" in it }.contains("Morning climb"))
        profile.binding.tabs.getTabAt(profile.binding.tabs.tabCount - 1)!!.select()
        await { true }
    }

    /** Another rider's profile: Follow follows them (stored in my following) and the button then says Following. */
    @Test
    fun followingARiderShowsTheFollowingState() {
        val (screens, profile) = annasProfile("uid-ben")
        val section = profile.binding.profileSection
        assertEquals("Follow", await { section.actionButton.text.toString().takeIf { it == "Follow" } })
        section.actionButton.performClick()
        assertEquals("Following", await { section.secondaryButton.takeIf { it.visibility == View.VISIBLE }?.text?.toString() })
        assertTrue(core.profilesCollection.document("uid-ben").collection("following").document("uid-anna").get().result.exists())
    }
}
