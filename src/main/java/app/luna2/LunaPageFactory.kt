/*
 * Builds LunaPageView instances for a component id. createPage chooses a layout manager provider,
 * constructs a LunaPageWithViewModel, initialises it and returns it. That page inflates the base
 * layout into its container while it is being constructed. It resolves its view model lazily
 * through Koin from the fragment that owns the view-model store.
 */
package app.luna2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.pageloader2.ViewModelStoreOwnerProvider
import app.res.R
import com.veltavo.luna.templateengine.LunaPageView
import com.veltavo.luna.templateengine.PageFactory
import com.veltavo.luna.templateengine.layoutManager.LunaPageLayoutManagerProvider
import page.viewmodel.SimpleLunaPageViewModel as TabbedPageViewModel3

public class LunaPageFactory(
    componentId: String,
    customLayoutManagerProvider: LunaPageLayoutManagerProvider? = null
) : PageFactory(
    componentId
) {

    private val layoutManagerProvider: LunaPageLayoutManagerProvider?
    init {
        // A provider given here overrides the one passed to createPage.
        layoutManagerProvider = customLayoutManagerProvider
    }

    override fun createPage(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: ViewModelStoreOwnerProvider,
        templateId: String,
        lunaPageLayoutManagerProvider: LunaPageLayoutManagerProvider?
    ): LunaPageView {

        val lifecycleOwner = viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner

        // For example, a factory built without a provider uses the createPage argument, and if
        // both are null the page gets null.
        val lMProvider = layoutManagerProvider ?: lunaPageLayoutManagerProvider;

        val page = LunaPageWithViewModel(viewContainer, viewModelStoreLifecycleOwnerProvider, lifecycleOwner, lMProvider,  viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner)
        // Runs before returning, so callers always receive an initialised page.
        page.initPage()
        return page
    }

    class LunaPageWithViewModel(
        group: ViewGroup,
        viewModelStoreOwnerProvider: ViewModelStoreOwnerProvider,
        lifecycleOwner: LifecycleOwner,
        provider: LunaPageLayoutManagerProvider?,
        viewModelStoreOwner: ViewModelStoreOwner
    ) : LunaPageView(group, lifecycleOwner, provider, viewModelStoreOwner) {

        private val viewModelLazy: Lazy<TabbedPageViewModel3>

        init {
            // Passing true attaches the inflated layout to group immediately, during construction.
            LayoutInflater.from(group.context).inflate(R.layout.base, group, true)
            // The store owner must be a LifecycleOwner here and a Fragment in the lazy block;
            // otherwise a ClassCastException is thrown, at construction or on first viewModel
            // access respectively.
            val viewModelOwner = viewModelStoreOwnerProvider.viewModelStoreOwner as LifecycleOwner
            viewModelLazy = lazy {
                (viewModelOwner as androidx.fragment.app.Fragment).getViewModel<TabbedPageViewModel3>()
            }
        }

        /**
         * Resolved through Koin scoped to that fragment on first access, then reused.
         */
        override val viewModel: TabbedPageViewModel3
            get() = viewModelLazy.value


    }

}
