// Job: the app language picked on the language settings (LanguagesFragment, from the menu's Language row) is saved to the
// user's Sonic profile (LanguagesViewModel: UpdateVideoContentLanguageUseCase, users/me for the profile, then its PATCH)
// and kept (the screen, opened again, has it picked; NavigationActivity.refresh applies it), and the screen goes back to the menu: a new
// user's pick, the Watch tab (Luna's start) never opened.
package com.cytario.tourmalet.languagesfeature.ui

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.language3.UserLanguageUseCase
import com.cytario.tourmalet.R
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(DeviceRunner::class)
class AppLanguagePickTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    // The app's Koin singletons (Luna's among them) end with the test's App; the saved app language, which the process's
    // one locale component (DataComponentHolder) keeps, goes with it.
    @After fun closeKoin() {
        app.di11.KoinSetup.koinApplication.close()
        data.DataComponentHolder.getDataComponent(SocialScreens.app).localeSource().setLocale(null)
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun aPickedAppLanguageIsSavedToTheProfileAndApplied() {
        val screens = SocialScreens(rider = "uid-anna")
        screens.menuRow(R.string.cellTitleLanguage)
        val screen = screens.screen<LanguagesFragment>().requireView()
        val radios = await { screen.all(RadioButton::class.java).takeIf { r -> r.any { it.isChecked } } }!!
        radios.single { it.text.toString() == "español (España)" }.performClick()

        assertEquals(R.id.menuFragment, await { screens.nav.currentDestination?.id?.takeIf { it == R.id.menuFragment } })
        // The language screen, opened again, has the saved app language picked.
        screens.menuRow(R.string.cellTitleLanguage)
        val again = screens.screen<LanguagesFragment>().requireView()
        assertEquals(listOf("español (España)"), await { again.all(RadioButton::class.java).filter { it.isChecked }.map { it.text.toString() }.takeIf { it.isNotEmpty() } })
        // users/me, as the app's language sync reads it, now gives the profile's language.
        assertEquals("es", app.di11.KoinSetup.koin.get<UserLanguageUseCase>().getRemoteLanguage().blockingGet())
    }
}
