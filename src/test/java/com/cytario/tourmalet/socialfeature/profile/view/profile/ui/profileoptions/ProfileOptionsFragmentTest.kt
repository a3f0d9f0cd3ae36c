// Job: socialfeature ProfileOptionsFragment (the profile options sheet: report/block only for a signed-in viewer of someone else's profile). Draft from /work/notes/binding-tests, unchanged but for this line.
package com.cytario.tourmalet.socialfeature.profile.view.profile.ui.profileoptions

import account.IsAnonymousUseCase
import android.app.Application
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.di5.CoreComponent
import app.di5.CoreComponentProvider
import com.cytario.tourmalet.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The options sheet that a profile opens, for a signed-in and a signed-out viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProfileOptionsFragmentTest.TestApp::class)
class ProfileOptionsFragmentTest {

    /** The app's components as the sheet reads them; only whether the viewer is anonymous varies. */
    class TestApp : Application(), CoreComponentProvider, AuthComponentProvider {
        var anonymous = false

        private fun <T> component(type: Class<T>, answer: (String) -> Any?): T =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
                answer(method.name) ?: unused(method.returnType, method.name)
            } as T

        /** Parts the sheet wires up but does not reach while it is only shown. */
        private fun unused(type: Class<*>, name: String): Any =
            if (type.isInterface) Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
                error("not used by the options sheet: $name.${m.name}")
            } else error("not used by the options sheet: $name")

        override val coreComponent: CoreComponent get() = component(CoreComponent::class.java) { null }

        override fun getAuthComponent(): AuthComponent = component(AuthComponent::class.java) { name ->
            if (name == "getSonicTokenProvider") object : IsAnonymousUseCase { override fun execute() = anonymous } else null
        }
    }

    private fun open(anotherUsersProfile: Boolean): View {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        val provider = nav.navigatorProvider
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply { id = View.generateViewId() }
        val start = FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator::class.java)).apply {
            id = View.generateViewId(); setClassName(Fragment::class.java.name)
        }
        val sheet = DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator::class.java)).apply {
            id = View.generateViewId(); setClassName(ProfileOptionsFragment::class.java.name)
        }
        graph.addDestination(start)
        graph.addDestination(sheet)
        graph.setStartDestination(start.id)
        nav.graph = graph
        nav.navigate(sheet.id, bundleOf("itsAnotherUsersProfile" to anotherUsersProfile, "username" to "rider2", "userId" to "uid-2"))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.fragments.filterIsInstance<ProfileOptionsFragment>().single()
        return fragment.binding.root
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility

    @Test
    fun reportAndBlockAreOfferedOnlyToASignedInViewerOfSomeoneElsesProfile() {
        val app = RuntimeEnvironment.getApplication() as TestApp

        val others = open(anotherUsersProfile = true)
        assertEquals(View.VISIBLE, others.shown(R.id.optionsReportUser))
        assertEquals(View.VISIBLE, others.shown(R.id.optionsItemBlock))

        val own = open(anotherUsersProfile = false)
        assertEquals(View.GONE, own.shown(R.id.optionsReportUser))
        assertEquals(View.GONE, own.shown(R.id.optionsItemBlock))

        app.anonymous = true
        val signedOut = open(anotherUsersProfile = true)
        assertEquals(View.GONE, signedOut.shown(R.id.optionsReportUser))
        assertEquals(View.GONE, signedOut.shown(R.id.optionsItemBlock))
    }
}
