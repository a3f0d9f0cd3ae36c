// Job: the language settings (languagesfeature LanguagesFragment), opened from the program's start by the menu's Language row
// (MenuController: actionLanguageSettingsFragment): remote config's sections (App's defaults), the profile's content languages.
package com.cytario.tourmalet.languagesfeature.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import com.cytario.tourmalet.R
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(DeviceRunner::class)
class LanguagesFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    /**
     * Searches depth-first, in child order: a view that is a [type] is returned alone and its own
     * children are not searched; a ViewGroup that isn't one gathers the matches of each of its
     * children; any other view gives an empty list.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun theLanguagesAreListedAndAContentLanguagePickedIsSavedToTheProfile() {
        val screens = SocialScreens()
        val userId = SocialScreens.auth.currentUser!!.uid
        val profile = SocialScreens.core.profilesCollection.document(userId)
        // The profile starts with one understood language, "en", so the screen opens with exactly
        // one content language ticked.
        val stored = profile.set(mapOf("_id" to userId, "settings" to mapOf("understoodLanguages" to listOf("en"))))
        // Waits until the write has completed so the screen, opened next, reads this profile and
        // not an older one.
        await { stored.takeIf { it.isComplete } }
        screens.menuRow(R.string.cellTitleLanguage)
        val screen = screens.screen<LanguagesFragment>().requireView()
        // Re-read on each call: the boxes are looked up again from the screen's current views.
        fun checks() = screen.all(CheckBox::class.java).filter { it !is RadioButton }
        // At least one ticked box means the profile's languages have reached the screen.
        await { checks().takeIf { boxes -> boxes.any { it.isChecked } } }

        val shown = texts(screen)
        // The first text on the screen is its title.
        assertEquals(screen.context.getString(R.string.cellTitleLanguage), shown.first())
        assertTrue(shown.toString(), shown.containsAll(listOf("Device language", "English (United Kingdom)", "español (España)", "Content languages", "Deutsch")))
        // One app language is picked; the profile's content language is ticked and, the only one, can't be unticked.
        assertEquals(1, screen.all(RadioButton::class.java).count { it.isChecked })
        // Six content-language boxes: the first (from the stored "en") is ticked; it is the only
        // one, so it alone is disabled.
        assertEquals(listOf(true) + List(5) { false }, checks().map { it.isChecked })
        assertEquals(listOf(false) + List(5) { true }, checks().map { it.isEnabled })

        checks()[1].performClick()
        // Re-reads the profile until its list holds two languages; each read is itself awaited
        // until complete before its result is taken.
        val saved = await {
            profile.get().let { t -> await { t.takeIf { it.isComplete } }; (t.result.get("settings.understoodLanguages") as? List<*>)?.takeIf { it.size == 2 } }
        }
        // The saved list is the screen's own codes, so the stored "en" comes back as "en-GB"
        // beside the new "es-ES".
        assertEquals(setOf("en-GB", "es-ES"), saved?.toSet())
        // The toolbar's back arrow.
        SocialScreens.all(screen.findViewById<Toolbar>(R.id.toolbar)).filterIsInstance<ImageButton>().single().performClick()
        // The arrow returns to the menu that opened the screen.
        assertEquals(R.id.menuFragment, screens.nav.currentDestination?.id)
    }
}
