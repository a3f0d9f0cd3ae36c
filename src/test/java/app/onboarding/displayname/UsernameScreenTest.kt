package app.onboarding.displayname

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.availability.Availability
import app.state6.ButtonState
import app.state6.UsernameScreenViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.LayoutIds
import testing.ComposeTree

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsernameScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    private val events = mutableListOf<String>()
    private val communication = object : UsernameEvents {
        override fun onUsernameChanged(username: String) { events += "changed:$username" }
        override fun onUsernameGainFocus() { events += "focus" }
        override fun onNextClicked() { events += "next" }
    }

    private fun show(state: UsernameScreenViewState) = ComposeTree.show { UsernameScreen(state, communication) }

    @Test
    fun anAvailableNameGoesOnWithNext() {
        val screen = show(UsernameScreenViewState("ada", Availability.AVAILABLE, usernameCheckIsLoading = false))
        assertTrue(screen.texts().containsAll(listOf(app.getString(LayoutIds.usernameAvailable), app.getString(LayoutIds.next))))
        screen.type("username", "ada2")
        screen.click("save")
        assertEquals(listOf("focus", "changed:ada2", "next"), events)
    }

    @Test
    fun nextWaitsForTheCheckAndATakenNameIsSaidSo() {
        val taken = show(UsernameScreenViewState("ada", Availability.NOT_AVAILABLE, usernameCheckIsLoading = false))
        assertFalse(taken.enabled("save"))
        assertTrue(taken.texts().contains(app.getString(LayoutIds.usernameNotAvailable)))
        assertFalse(show(UsernameScreenViewState("ada", Availability.UNSPECIFIED, usernameCheckIsLoading = true)).enabled("save"))

        val loading = show(UsernameScreenViewState("ada", Availability.AVAILABLE, false, ButtonState.Loading))
        assertTrue(loading.enabled("save"))
        assertFalse(loading.texts().contains(app.getString(LayoutIds.next)))
    }
}
