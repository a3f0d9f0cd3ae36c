package navigation

import androidx.fragment.app.FragmentManager
import app.page.PageFragment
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
            .t(
                fragmentHostResId,
                fragment
            )
            .apply {
                if (allowBackStackNavigation) {
                    h(null)
                }
            }
            .j()
    }

    fun navigateBack(notHandledCallback: () -> Unit) {
        val backStackCount = fragmentManager.r0()

        if (backStackCount > 0) {
            fragmentManager.e1()
        }
        // The count is read before popping. With one entry the stack is popped and the press is
        // still reported as unhandled, so the caller can leave as the last page goes; with zero
        // entries it only reports.
        if (backStackCount <= 1) {
            notHandledCallback()
        }
    }
}
