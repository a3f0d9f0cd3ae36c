/*
 * Registers the app's dependency graph with Koin: view models go through the viewModel DSL, and
 * helpers are either fresh per request (factory) or shared (single). Each get() resolves a
 * constructor argument by its type from the loaded modules.
 */
package injection

import com.veltavo.luna.presentation.seltevia.LunaSelteviaViewModel
import com.veltavo.luna.templateengine.componentsUpdate.LunaComponentsUpdater
import com.veltavo.luna.templateengine.pagination.PaginationRequestHandler
import app.luna.LunaConfigConsumer
import app.luna.LunaConfigHolder
import app.luna.LunaViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.pagedata.ComponentFlattener
import app.pagedata.ShowVideoComponentLoader
import app.pagedata.TabbedPageController
import page.viewmodel.AppRestartViewModel
import page.viewmodel.AuthViewModel
import page.viewmodel.EuPortabilityViewModel
import page.viewmodel.LunaPageViewModelParameters
import page.viewmodel.PageViewModel
import page.viewmodel.TabbedPageViewModel
import page.viewmodel.TabbedPageViewModel2
import page.viewmodel.SimpleLunaPageViewModel as TabbedPageViewModel3

val appModule = module {
    // Built anew on every request; if any of the seven helpers has no definition in the loaded
    // modules, creating it fails.
    factory<LunaPageViewModelParameters> {
        LunaPageViewModelParameters(
            pageMapper = get(),
            componentFocusHelper = get(),
            paginationRequestHandler = get(),
            componentFlatteningHelper = get(),
            tabbedPageController = get(),
            lunaComponentsUpdater = get(),
            playerComponentFilter = get(),
        )
    }
    // Because of the import alias, this registers SimpleLunaPageViewModel.
    viewModel { TabbedPageViewModel3(get()) }
    viewModel { TabbedPageViewModel(get(), get()) }
    viewModel { TabbedPageViewModel2(get(), get()) }
    viewModel { PageViewModel(get(), get(), get(), get(), get()) }
    viewModel { AuthViewModel(get(), get(), get(), get(), get()) }
    viewModel { AppRestartViewModel(get()) }
    viewModel { EuPortabilityViewModel(get()) }
    viewModel {
        // The constructor parameter between navigationFeature and lunaConfigConsumer keeps its default value
        LunaViewModel(
            lunaConfigurationDataStore = get(),
            clearUserDataUseCase = get(),
            navigationFeature = get(),
            lunaConfigParser = get(),
            isPictureInPictureEnabled = get(),
            disablePictureInPicture = get(),
            enablePictureInPicture = get(),
        )
    }
    // Bound only under the interface type, so every LunaConfigConsumer request gets the same
    // holder.
    single<LunaConfigConsumer> { LunaConfigHolder() }
    viewModel { LunaSelteviaViewModel(get()) }
    // Lazy single, created on first request and then shared; androidContext() needs the Android
    // context to have been given when Koin started.
    single(createdAtStart = false) { ComponentFlattener(androidContext()) }
    // A factory, so each requester gets its own controller and none share its state.
    factory { TabbedPageController() }
    single(createdAtStart = false) { LunaComponentsUpdater(getActiveVideoForShowUseCase = get()) }
    single(createdAtStart = false) { ShowVideoComponentLoader(getActiveVideoForShowUseCase = get()) }
    single(createdAtStart = false) { PaginationRequestHandler() }
}
