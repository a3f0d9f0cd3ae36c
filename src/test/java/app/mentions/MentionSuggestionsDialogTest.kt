// Job: the description's mention suggestions (DescriptionMentionsDisplayer's MentionSuggestionsDialog) when the activity
// that holds them is recreated, as on rotation: its fragment manager rebuilds the dialog it had.
package app.mentions

import androidx.fragment.app.FragmentActivity
import com.cytario.tourmalet.baseui.social.mentions.ui.epoxy.controller.MentionSuggestionsController
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class MentionSuggestionsDialogTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /**
     * The dialog added under the displayer's tag, its activity recreated: the fragment manager rebuilds it without a
     * crash, and the rebuilt copy, which no displayer fills or hides any more, goes. (Kept out of a window here: laid out,
     * the list's layout listener asks for a new layout on every pass, which Robolectric's looper never gets through.)
     */
    @Test
    fun theActivityIsRecreatedWithTheSuggestionsAddedAndTheRebuiltCopyGoes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = MentionSuggestionsDialog(MentionSuggestionsController {}).apply { showsDialog = false }
        activity.get().supportFragmentManager.beginTransaction().add(dialog, "SUGGESTIONS_DIALOG").commitNow()

        activity.recreate()
        ShadowLooper.idleMainLooper()

        assertNull(activity.get().supportFragmentManager.findFragmentByTag("SUGGESTIONS_DIALOG"))
    }
}
