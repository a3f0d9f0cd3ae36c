/*
 * Replaces the content of one host container with a page fragment built for a load request,
 * optionally recording each replacement on the back stack. navigateBack pops one entry and reports
 * the back press as unhandled when at most one entry existed.
 */
package navigation

import androidx.fragment.app.FragmentManager
import com.veltavo.luna.presentation.LunaBaseFragment as PageFragment
import app.page.state.PageLoadArgs
import com.veltavo.luna.templateengine.PageLoadRequest

class PageNavigator(
    private val fragmentManager: FragmentManager,
    private val fragmentHostResId: Int,
    private val allowBackStackNavigation: Boolean
) {
    fun navigateTo(pageLoadRequest: PageLoadRequest, fragmentFactory: () -> PageFragment) {
        val fragment = fragmentFactory()
        fragment.arguments =
            PageLoadArgs(pageLoadRequest).toBundle()

        fragmentManager
            .beginTransaction()
            .replace(
                fragmentHostResId,
                fragment
            )
            .apply {
                if (allowBackStackNavigation) {
                    addToBackStack(null)
                }
            }
            .commit()
    }

    fun navigateBack(notHandledCallback: () -> Unit) {
        val backStackCount = fragmentManager.backStackEntryCount

        if (backStackCount > 0) {
            fragmentManager.popBackStack()
        }
        // Uses the count read before popping. With 1 entry, the pop runs and the callback also
        // fires; with 0 entries, only the callback fires; with 3 entries, only a pop happens.
        if (backStackCount <= 1) {
            notHandledCallback()
        }
    }
}
