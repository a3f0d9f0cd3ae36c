// Job: the current screen's fragment (getCurrentChildFragment, which the watch rails and the view model hosts ask for) while
// the activity's navigation host has shown no screen yet.
package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import host.DeviceRunner
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(DeviceRunner::class)
class FragmentExtensionsKtTest {

    @Test
    fun aNavigationHostWithNoScreenYetGivesNone() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navHost = Fragment()
        activity.supportFragmentManager.beginTransaction().add(navHost, "host").setPrimaryNavigationFragment(navHost).commitNow()

        assertNull(activity.getCurrentChildFragment())
    }
}
