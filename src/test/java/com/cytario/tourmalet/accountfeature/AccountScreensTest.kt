// Job: the profile editor (accountfeature EditProfileFragment) from the program: the signed-in rider's profile tab, its
// options sheet's edit row; it shows the rider's stored profile and saves a change, which the profile's header then shows;
// an emptied name is refused.
package com.cytario.tourmalet.accountfeature

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.profile.ui.EditProfileFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.profileoptions.ProfileOptionsFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.core
import host.SocialScreens.Companion.tap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import testing.ComposeTree

@RunWith(DeviceRunner::class)
class AccountScreensTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    @Test
    fun theOptionsSheetsEditRowShowsTheStoredProfileAndSavesAChangedNameAndBioThatTheHeaderShows() {
        // Anna's private profile document, as the profiles collection holds it for a member.
        val profile = core.profilesCollection.document("uid-anna")
        profile.set(mapOf("_id" to "uid-anna", "email" to "anna@example.com", "username" to "anna_climbs", "bio" to "Climbs",
            "displayName" to mapOf("first" to "Anna", "last" to "Berg"), "hasCompletedProfile" to true)).result
        val screens = SocialScreens(rider = "uid-anna")
        screens.main.findViewById<View>(R.id.profileFragment).performClick()
        val own = screens.screen<ProfileFragment>()
        own.onOptionsItemSelected(own.binding.toolbar.menu.findItem(R.id.profile_options)!!)
        val sheet = screens.screen<ProfileOptionsFragment>()
        tap(sheet.binding.root, sheet.getString(R.string.profileOptionsEdit))

        ShadowChoreographer.setPaused(true)
        val editor = ComposeTree(screens.screen<EditProfileFragment>().requireView())
        fun fields() = editor.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun shown() = fields().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertNotNull(shown().toString(), await { shown().takeIf { it.containsAll(listOf("Anna", "Berg", "anna_climbs", "Climbs")) } })

        fun edit(from: String, to: String) = fields().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == from }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(to))
        edit("Climbs", "Climbs daily")
        // An emptied first name is refused with the field's message and can't be saved; a valid one can.
        val error = editor.root.context.getString(R.string.awf_common_field_error_label)
        edit("Anna", "")
        assertNotNull(await { editor.texts().takeIf { error in it && !editor.enabled("Save") } })
        edit("", "Annika")
        // Last-name edits made while the first name's check waits (750 ms) leave that check to finish.
        edit("Berg", "Bergs")
        await { shown().takeIf { "Bergs" in it } }
        edit("Bergs", "Berg")
        assertNotNull(await { editor.texts().takeIf { error !in it && editor.enabled("Save") } })
        editor.clickText("Save")
        assertEquals("Climbs daily", await { (profile.get().result.get("bio") as String?)?.takeIf { it == "Climbs daily" } })
        assertEquals("Annika", profile.get().result.get("displayName.first"))
        // The header reads the public profile, which the backend (the content server's Firestore side) keeps in step.
        ShadowChoreographer.setPaused(false)
        val header = awaitTexts({ screens.screen<ProfileFragment>().requireView() }) { "Climbs daily" in it }
        assertTrue(header.toString(), header.containsAll(listOf("Annika Berg", "Climbs daily")))
    }
}
