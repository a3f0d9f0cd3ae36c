// Job: creating an account from the program (the sign-in form's create-account button), against the content server stand-in;
// the display name given at the last step is the new rider's profile's name; her first post (from her Uploads tab's empty row)
// is listed in that tab and counted in her profile's header once she is back there.
package com.cytario.tourmalet.accountfeature.login.ui

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SocialSignInBinding
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.errorDialog
import com.cytario.tourmalet.accountfeature.onboarding.ui.DisplayNameFragment
import com.cytario.tourmalet.accountfeature.onboarding.ui.UsernameFragment
import com.cytario.tourmalet.accountfeature.signInForm
import com.cytario.tourmalet.accountfeature.submit
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment
import com.cytario.tourmalet.uploader.ui.description.UploaderDescriptionFragment
import com.cytario.tourmalet.uploader.ui.media.MediaFoldersFragment
import com.cytario.tourmalet.uploader.ui.media.MediaPickerFragment
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.all
import host.SocialScreens.Companion.app
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.texts
import host.Uploader
import kx.Strings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import resources.LayoutIds
import testing.ComposeTree

@RunWith(DeviceRunner::class)
class CreateAccountFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    private fun register(screens: SocialScreens, email: String): CreateAccountFragment {
        SocialSignInBinding.bind(screens.signInForm().requireView()).signInButton.performClick()
        val form = screens.screen<CreateAccountFragment>()
        assertEquals("menu" to "/feed", form.navArgs.Source to form.navArgs.destination)
        assertEquals(listOf(R.string.email, R.string.account_password_hint).map(form::getString),
            listOf(form.binding.emailLayout.hint, form.binding.passwordLayout.hint).map(Any?::toString))
        assertTrue(texts(form.requireView()).containsAll(listOf(R.string.account_terms_checkbox, R.string.account_create, R.string.social_sign_in_google).map(form::getString)))
        screens.submit(form.binding.emailInput to form.binding.passwordInput, email, "descent-2024", form.binding.submitButton)
        return form
    }

    @Test
    fun aUsedEmailIsRefusedWithTheAppsMessageAndStaysOnTheForm() {
        val screens = SocialScreens()
        val form = register(screens, "anna@example.com")
        val message = errorDialog()
        assertTrue(message, message!!.startsWith(form.getString(R.string.username_taken_message)))
        assertEquals(R.id.createAccountFragment, screens.nav.currentDestination?.id)
        // The toolbar's back arrow leads back to the sign-in form.
        SocialScreens.all(form.binding.toolbar).filterIsInstance<ImageButton>().single().performClick()
        assertEquals(R.id.signInFragment, screens.nav.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // a tall screen: her post's text lies below her profile's header and tabs
    fun aNewEmailCreatesTheAccountAndGoesThroughTheUsernameAndDisplayNameStepsHome() {
        val screens = SocialScreens()
        register(screens, "dora.new@example.com")
        // From here frames wait for the clock (the username step's spinner would run without end).
        ShadowChoreographer.setPaused(true)
        val username = ComposeTree(screens.screen<UsernameFragment>().requireView())
        assertFalse(SocialScreens.auth.currentUser!!.isAnonymous)

        // A taken name is said so and can't be saved; a free one goes on.
        username.type("username", "anna_climbs")
        assertNotNull(await { username.texts().takeIf { app.getString(LayoutIds.usernameNotAvailable) in it } })
        assertFalse(username.enabled("save"))
        username.type("username", "dora_descends")
        assertNotNull(await { username.texts().takeIf { app.getString(LayoutIds.usernameAvailable) in it } })
        username.click("save")

        // A blank name is refused with the field's message; "Dora" "Vale" can be saved.
        val displayName = ComposeTree(screens.screen<DisplayNameFragment>().requireView())
        val (first, last) = listOf(Strings.firstNameLabel, Strings.lastNameLabel).map { app.getString(Strings.nameFormat, app.getString(it)) }
        val save = app.getString(Strings.saveButton)
        val message = app.getString(R.string.awf_common_field_error_label)
        fun spinning() = displayName.nodes().any { it.config.contains(SemanticsProperties.ProgressBarRangeInfo) }
        // Each name is checked once its field's spinner is gone (an edit of the other name meanwhile would stop the check).
        fun checked(error: Boolean) = await { displayName.texts().takeIf { (message in it) == error && displayName.enabled(save) != error && !spinning() } }
        // The form takes names once the stored ones have loaded (the loading dialog over it has gone).
        assertNotNull(await { displayName.texts().takeIf { it.isNotEmpty() && ShadowDialog.getShownDialogs().none { d -> d.isShowing } } })
        displayName.type(first, "Dora")
        assertFalse(displayName.enabled(save))
        assertNotNull(await { true.takeIf { !spinning() } })
        displayName.type(last, "Vale")
        assertNotNull(checked(error = false))
        displayName.type(first, "")
        assertNotNull(checked(error = true))
        displayName.type(first, "Dora")
        assertNotNull(checked(error = false))
        displayName.clickText(save)
        assertEquals(R.id.feedFragment, await { screens.nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } })
        // Her profile shows the name she gave.
        ShadowChoreographer.setPaused(false)
        screens.tapTab(R.id.profileFragment)
        assertTrue(awaitTexts({ screens.screen<ProfileFragment>().requireView() }) { "Dora Vale" in it }.contains("Dora Vale"))

        // Her first post, from her Uploads tab's empty row: back on her profile, the tab lists it and her Posts count is 1.
        Uploader.devicePhotos("DCIM/Camera", "a.jpg")
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        Uploader.online()
        fun uploads(profile: ProfileFragment) = profile.also { with(it.binding.tabs) {
            (0 until tabCount).map { tab -> getTabAt(tab)!! }.first { tab -> tab.text == it.getString(R.string.profile_tab_uploads) }.view.performClick() } }
        val empty = app.getString(R.string.emptyFeedTitle)
        val before = uploads(screens.screen())
        SocialScreens.tap(await { before.requireView().takeIf { empty in texts(it) } }!!, empty)
        // An uploader screen's list row that [shown] picks is tapped; the header's button once it takes taps.
        fun row(screen: View, shown: (View) -> Boolean) = await { all(screen).filterIsInstance<RecyclerView>().first().let { list ->
            (0 until list.childCount).map(list::getChildAt).firstOrNull(shown) } }!!.let { all(it).first(View::hasOnClickListeners).performClick() }
        fun action(screen: View) = await { all(screen).filterIsInstance<Button>().first().takeIf { it.isEnabled } }!!.performClick()
        row(screens.screen<MediaFoldersFragment>().requireView()) { "Camera" in texts(it) }
        val picker = screens.screen<MediaPickerFragment>().requireView()
        row(picker) { true }
        action(picker)
        val description = screens.screen<UploaderDescriptionFragment>().requireView()
        description.findViewById<EditText>(R.id.description_input).setText("First ride out")
        action(description)
        assertEquals(R.id.feedFragment, await { screens.nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } })
        screens.tapTab(R.id.profileFragment)
        val profile = uploads(screens.screen())
        assertTrue(awaitTexts({ profile.requireView() }) { "First ride out" in it }.contains("First ride out"))
        assertEquals(listOf("1", "Posts"), texts(profile.binding.profileSection.thirdSectionView.root))
    }
}
