// Job: the uploader's entry from the program: the "/upload" direction (a sign-in's destination, LogoutDirection) takes the logout action into upload_nav_graph, whose first screen is the uploader's album list; a signed-in rider's tap on a feed page's empty row (action_default) opens it too; a saved edit leaves it for the profile (action_pop_to_profile).
package host

import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.DetailRowBinding
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.navigation.utils.parseDestination
import com.cytario.tourmalet.socialfeature.feed.options.CardOptionsFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import com.cytario.tourmalet.uploader.ui.description.UploaderDescriptionFragment
import com.cytario.tourmalet.uploader.ui.media.MediaFoldersFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import host.SocialScreens.Companion.all

@RunWith(DeviceRunner::class)
class UploaderEntryTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    @Test
    fun aSignInForTheUploadDirectionEndsOnTheUploadersAlbums() {
        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        // The sign-in that a guest's upload asks for (showLoginRequiredSnackBar: the blocked direction's path).
        host.navController.navigate(R.id.action_login, bundleOf("source" to "redirect_from_uploads", "destination" to "/upload"))
        ShadowLooper.idleMainLooper()
        val signIn = host.childFragmentManager.primaryNavigationFragment as SignInFragment

        // What the sign-in does once the user is signed in: the destination's direction.
        signIn.navigate("/upload".parseDestination())
        ShadowLooper.idleMainLooper()

        val screen = host.childFragmentManager.primaryNavigationFragment
        assertTrue(screen.toString(), screen is MediaFoldersFragment)
        assertEquals(R.id.upload_nav_graph, host.navController.currentDestination?.parent?.id)
        val title = main.getString(R.string.mediaPickerAlbumsTitle)
        assertTrue(all(screen!!.requireView()).any { it is android.widget.TextView && it.text.toString() == title })
        // The header's four step dots show (the albums are the first step).
        val steps = screen.requireView().findViewById<android.view.ViewGroup>(R.id.cardContent)
        assertTrue((0 until 4).all { (steps.getChildAt(it) as android.widget.ImageView).drawable.intrinsicWidth > 0 })
    }

    /** A signed-in rider with no posts yet: the own profile's Uploads tab shows the feed's empty row, whose tap opens the albums. */
    @Test
    fun aRiderWithNoPostsOpensTheAlbumsFromTheUploadsTabsEmptyRow() {
        val screens = SocialScreens(rider = "uid-new-rider")
        screens.tapTab(R.id.profileFragment)
        val profile = screens.screen<ProfileFragment>()
        with(profile.binding.tabs) { (0 until tabCount).map { getTabAt(it)!! }.first { it.text == profile.getString(R.string.profile_tab_uploads) }.view.performClick() }
        val empty = profile.getString(R.string.emptyFeedTitle)
        SocialScreens.await { empty.takeIf { it in SocialScreens.texts(profile.requireView()) } }
        SocialScreens.tap(profile.requireView(), empty)
        screens.screen<MediaFoldersFragment>()
        assertEquals(R.id.upload_nav_graph, screens.nav.currentDestination?.parent?.id)
    }

    /** Edit from a feed card's options: the save opens the profile in the uploader's place, so Back goes to the feed. */
    @Test
    fun backFromTheProfileThatASavedEditOpensGoesToTheFeed() {
        val screens = SocialScreens(rider = "uid-cara")
        val feed = screens.screen<FeedFragment>()
        SocialScreens.await { all(feed.requireView()).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? DetailRowBinding }.firstOrNull { it.titleView.text.toString() == "cara_sprints" } }!!.backButton.performClick()
        val options = screens.screen<CardOptionsFragment>()
        SocialScreens.tap(options.requireView(), options.getString(R.string.cardOptionsEdit))
        val editor = screens.screen<UploaderDescriptionFragment>()
        SocialScreens.await { editor.viewModel.getUploadForm().description.takeIf { it.isNotEmpty() } }
        editor.requireView().findViewById<EditText>(R.id.description_input).setText("Wax or oil?")
        SocialScreens.await { editor.viewModel.getUploadForm().description.takeIf { it == "Wax or oil?" } }
        all(editor.requireView()).filterIsInstance<Button>().first().performClick()
        SocialScreens.await { screens.screen<ProfileFragment>().takeIf { editor.view == null } }!!

        screens.main.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.feedFragment, screens.nav.currentDestination?.id)
        screens.screen<FeedFragment>()
    }
}
