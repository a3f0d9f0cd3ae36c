package com.cytario.tourmalet.uploaderv3.ui

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.category.ListItem
import app.category.UploadResult
import app.category.UploadSessionId
import app.category.UploadState
import app.context.AndroidResourceProvider
import app.navigation.Navigator
import app.uploader.viewmodel.CategoriesViewModelFactory
import app.uploader.viewmodel.UploaderNavigatorFactory
import catalog.Tile
import content.model.ContentItem
import content.model.PostEdited
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.ComposeTree
import ui2.UploadCategoryUI
import ui2.UploadNavigatorImpl
import upload.usecase.GetShowCategoriesUseCaseImpl
import uploader.data.UploadRepository
import uploader.di.UploaderComponentProvider
import uploader.ui.injection.FragmentInjector

/** The show-category picker, injected through the Application's uploader injector and opened in a navigation graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ShowCategoriesFragmentTest.TestApp::class)
class ShowCategoriesFragmentTest {

    class Repository : UploadRepository {
        var failing = false
        var fetches = 0

        // Out of order on purpose: the picker lists them by their order field.
        override suspend fun fetchCategories(): Result<List<Tile>> {
            fetches++
            return if (failing) Result.failure(IllegalStateException("offline"))
            else Result.success(listOf(Tile(2, "c2", "bike_vault_title", "share", ""), Tile(1, "c1", "bikeInfoTitle", "clear_all_fields", "")))
        }

        override fun observeUploads(): Flow<UploadState> = error("not used by the picker")
        override suspend fun uploadContent(contentItem: ContentItem, uploadSessionId: UploadSessionId): Result<UploadResult> = error("not used by the picker")
        override suspend fun editPost(postId: String, postEdited: PostEdited): Result<Unit> = error("not used by the picker")
        override fun setQueue(queue: List<ListItem>) = error("not used by the picker")
        override fun clearUploads() = error("not used by the picker")
    }

    /** Hands the picker what the uploader's fragment component would: its factory over the categories use case. */
    class TestApp : Application(), UploaderComponentProvider {
        val repository = Repository()

        override fun createFragmentInjector(): FragmentInjector = object : FragmentInjector {
            override fun inject(fragment: ShowCategoriesFragment) {
                fragment.viewModelFactory = object : CategoriesViewModelFactory.CategoriesViewModelAssistedFactory {
                    override fun create(navigator: Navigator) = CategoriesViewModelFactory(
                        navigator,
                        GetShowCategoriesUseCaseImpl(repository),
                        AndroidResourceProvider(this@TestApp),
                        object : UploaderNavigatorFactory {
                            override fun create(navigator: Navigator) = UploadNavigatorImpl(navigator)
                        },
                    )
                }
            }

            override fun inject(fragment: UploaderDetailsFragment) = error("not in this test")
            override fun inject(fragment: DaldeVoFragment) = error("not in this test")
            override fun inject(fragment: MediaListFragment) = error("not in this test")
        }
    }

    class Start : Fragment()

    class Host : AppCompatActivity() {
        lateinit var nav: NavController
        val results = mutableListOf<UploadCategoryUI?>()
        private val showId = View.generateViewId()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
            host.childFragmentManager.setFragmentResultListener("categories", this) { _, bundle ->
                @Suppress("DEPRECATION")
                results += bundle.getParcelable<UploadCategoryUI>("category")
            }
            nav = host.navController
            val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply { id = View.generateViewId() }
            fun destination(cls: Class<*>, id: Int) = FragmentNavigator.Destination(fragments).apply {
                this.id = id
                setClassName(cls.name)
                graph.addDestination(this)
            }
            graph.setStartDestination(destination(Start::class.java, View.generateViewId()).id)
            destination(ShowCategoriesFragment::class.java, showId)
            nav.graph = graph
            nav.navigate(showId)
        }

        fun screen(): Fragment? = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
    }

    private val app get() = RuntimeEnvironment.getApplication() as TestApp

    private fun idle() = repeat(2) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

    /** Compose lays out new content from its draw pass, which Robolectric doesn't run: this does that layout. */
    private fun relayout(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        else if (view is ViewGroup) repeat(view.childCount) { relayout(view.getChildAt(it)) }
    }

    private fun open(): Pair<Host, ComposeTree> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        idle()
        return host to ComposeTree(host.window.decorView)
    }

    @Test
    fun categoriesComeInTheirOrderAndAPickIsHandedBackOnTheWayOut() {
        val (host, screen) = open()
        assertTrue(host.screen() is ShowCategoriesFragment)
        val texts = screen.texts()
        assertEquals(listOf("Bike info", "Clear all fields", "Bike vault", "Share"), texts.filter { it in setOf("Bike info", "Clear all fields", "Bike vault", "Share") })

        screen.clickText("Bike vault")
        idle()

        assertEquals(listOf("c2"), host.results.map { it?.categoryId })
        assertEquals("Bike vault", host.results.single()?.title)
        assertTrue(host.screen() is Start)
    }

    @Test
    fun aFailedLoadIsRetriedOnRequestAndBackLeavesWithoutAPick() {
        app.repository.failing = true
        val (host, screen) = open()
        assertTrue(screen.texts().contains("Something went wrong"))
        assertFalse(screen.texts().contains("Bike info"))

        app.repository.failing = false
        screen.clickText("Retry")
        idle()
        relayout(host.window.decorView)
        assertEquals(2, app.repository.fetches)
        assertTrue(screen.texts().containsAll(listOf("Bike info", "Bike vault")))

        // The top bar's back arrow: the only clickable left that shows no category.
        screen.nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(host.screen() is Start)
        assertTrue(host.results.isEmpty())
    }
}
