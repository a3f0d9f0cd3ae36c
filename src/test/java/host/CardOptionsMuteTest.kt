// Job: the card options' "Mute this post" row (socialfeature CardOptionsFragment, CardOptionsViewModel.togglePostMute), from a
// post's card as its link opens it: the post's id is kept in, or taken out of, the rider's muted posts (his profile's fcm.mutedDirectNotifs).
package host

import android.content.Intent
import app.navigation2.NavigationDirection
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.feed.options.CardOptionsFragment
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment
import com.google.firebase.firestore.FieldValue
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.core
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(DeviceRunner::class)
class CardOptionsMuteTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun muted(rider: String) = core.profilesCollection.document(rider).get().result.get("fcm.mutedDirectNotifs") as? List<*>

    /** Ben's options on Anna's post, once the sheet shows whether he has muted it ([wanted]). */
    private fun options(screens: SocialScreens, wanted: Boolean): CardOptionsFragment {
        screens.screen<SingleCardFragment>().navigate(NavigationDirection.CardOptionsDirection("uid-anna", "post-1"))
        val sheet = screens.screen<CardOptionsFragment>()
        // The mute state is read from the rider's profile in the background; the row shows it once read.
        repeat(10) { await { true } }
        assertEquals(wanted, await { sheet.binding.checked?.value?.takeIf { it == wanted } })
        return sheet
    }

    @Test
    fun muteKeepsThePostInTheRidersMutedPostsAndASecondTapTakesItOut() {
        core.profilesCollection.document("uid-ben").update("fcm.mutedDirectNotifs", FieldValue.arrayRemove("post-1")).result
        val screens = SocialScreens(Intent().putExtra("postID", "post-1"), "uid-ben")
        var sheet = options(screens, wanted = false)
        SocialScreens.tap(sheet.requireView(), sheet.getString(R.string.cardOptionsMute))
        assertEquals(listOf("post-1"), await { muted("uid-ben")?.takeIf { "post-1" in it } }?.filter { it == "post-1" })

        // Opened again, the options show the post muted; a tap unmutes it.
        screens.nav.popBackStack()
        sheet = options(screens, wanted = true)
        SocialScreens.tap(sheet.requireView(), sheet.getString(R.string.cardOptionsMute))
        assertEquals(false, await { muted("uid-ben")?.let { "post-1" in it }?.takeIf { !it } })
        screens.nav.popBackStack()
        options(screens, wanted = false)
    }
}
