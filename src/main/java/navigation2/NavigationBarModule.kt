/*
 * Declares a Koin module of navigation bindings. Singletons are built once and shared, and
 * factories build a fresh object on each request. View models come from Koin's viewModel DSL. One
 * boolean singleton is computed from theme attributes and is reachable only through its string
 * qualifier.
 */
package navigation2

import android.content.Context
import app.component.ComponentTransformer
import app.component.EnabledState
import app.device2.ComponentNameProvider
import app.device4.AutoRotationChecker
import app.device4.ComponentRendererAdapter
import app.di11.Qualifiers.themedContextQualifier
import app.dialog.DialogLauncher
import app.keypress.KeyPressViewModel
import app.keypress.PictureInPictureViewModel
import launcher.LaunchComponentProvider
import app.res.ids3.ElevationResIds
import app.res.ids3.StyleResIds
import app.res.ids3.ThemeResIds
import com.veltavo.luna.mobile.presentation.dialog.LunaDialogActivity
import com.veltavo.luna.templateengine.focus.ComponentFocusHelper
import com.veltavo.luna.templateengine.scroll.PageScrollListener
import feed.focus.DefaultComponentFocusHelper
import feed.focus.LunaPageScrollTracker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Consumers must request the boolean with this qualifier to receive the theme-derived value.
 */
val scrollableNavBarQualifier = StringQualifier("isScrollableNavBar")

val navigationModule = module {
    // True when the navigation style's attribute matches the scrollable nav bar value
    single(scrollableNavBarQualifier) {
        // One-attribute array, so index 0 of the typed array below refers to this attribute.
        val resId = intArrayOf(ElevationResIds.resId)
        val typedArray =
            androidContext().obtainStyledAttributes(ThemeResIds.resId, resId)
        // If the attribute is unset, getString yields null and the comparison is false.
        val isScrollable = typedArray.getString(0) ==
            androidContext().getString(StyleResIds.resId)
        // Recycled only after the result is read, so the typed array must not be touched
        // afterwards.
        typedArray.recycle()
        isScrollable
    }

    // The caller passes the Context as a parameter, and it is returned unchanged.
    factory(themedContextQualifier) { (context: Context) ->
        context
    }

    single {
        DialogLauncher(LunaDialogActivity::class.java)
    }

    factory<ComponentFocusHelper> { DefaultComponentFocusHelper() }
    factory<PageScrollListener> { LunaPageScrollTracker() }

    single<ComponentTransformer> { ComponentRendererAdapter() }
    single<EnabledState> { AutoRotationChecker(androidContext()) }
    factory<ComponentNameProvider> { LaunchComponentProvider(get()) }
    viewModel { KeyPressViewModel() }
    viewModel {
        // Each get() resolves its argument by type from other bindings whenever the view model is
        // created.
        PictureInPictureViewModel(
            isPictureInPictureEnabled = get(),
            userAnalyticsFeature = get(),
            pm = androidContext().packageManager,
        )
    }
}
