/*
 * Drives page fragments in the fragment container through transactions on a FragmentManager that
 * is looked up fresh for each operation. Every operation starts from the fragments whose views are
 * visible, and findPageFragment picks the active page from them. navigateToPage adds a page only
 * when its target differs from the active one. Post-commit work, such as detaching the previous
 * page and invoking callbacks, runs in runOnCommit so it sees the committed state.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.pageloader2.LunaPageLoaderBaseFragment as PageFragment
import app.page.state.PageLoadArgs
import app.res.ResourceIds
import androidx.core.view.isVisible
import java.util.LinkedList

/**
 * Both providers are invoked on every use rather than cached, so each transaction targets whatever
 * manager the provider returns at that moment.
 */
class PageFragmentController private constructor(
    private val fragmentManagerProvider: () -> FragmentManager,
    private val fragmentFactory: () -> PageFragment
) {
    object Factory {
        fun create(
            fragmentManagerProvider: () -> FragmentManager,
            fragmentFactory: () -> PageFragment
        ): PageFragmentController {
            return PageFragmentController(fragmentManagerProvider, fragmentFactory)
        }
    }

    /**
     * Counts only fragments that have a view and whose view is visible, so a fragment without a
     * view is never counted.
     */
    fun hasSingleFragment(): Boolean {
        return visibleFragments.size == 1
    }

    fun hasNoFragments(): Boolean {
        return visibleFragments.isEmpty()
    }

    fun popPage() {
        findPageFragment()?.popPage()
    }

    fun setPageVisible(visibility: Boolean) {
        findPageFragment()?.onShow(visibility)
    }

    fun removePage(callback: (() -> Unit)?) {
        fragmentManagerProvider()
            .beginTransaction()
            .apply {
                // When no page fragment is found, an empty transaction is still committed and the
                // callback still runs.
                findPageFragment()?.also { remove(it) }
            }
            .runOnCommit {
                findPageFragment()?.detach()
                callback?.invoke()
            }
            .commit()
    }

    fun removeAllButFirst() {
        fragmentManagerProvider()
            .beginTransaction()
            .apply {
                // Keeps the first visible fragment in manager order; with zero or one visible
                // fragment nothing is removed.
                visibleFragments.drop(1).forEach { fragment -> remove(fragment) }
            }
            .commit()
    }

    fun navigateToPage(pageLoadArgsBundle: Bundle?, detachPrevious: Boolean, callback: (() -> Unit)?) {
        // A null bundle is a no-op, and the callback is not invoked.
        pageLoadArgsBundle ?: return
        val currentTargetPage: String? = findPageFragment()?.arguments?.run {
            PageLoadArgs.fromBundle(this).pageLoadRequest.targetPage
        }
        val pageLoadArgs = PageLoadArgs.fromBundle(pageLoadArgsBundle)

        // Example: if the active page targets "home" and the request also targets "home", nothing
        // is added and the callback is skipped; with no active page, currentTargetPage is null, so
        // a non-null target is always shown.
        if (currentTargetPage != pageLoadArgs.pageLoadRequest.targetPage) {
            showPage(pageLoadArgs, pageLoadArgsBundle, detachPrevious, callback)
        }
    }

    private fun showPage(
        pageLoadArgs: PageLoadArgs,
        bundle: Bundle,
        detachPrevious: Boolean,
        callback: (() -> Unit)?
    ) {
        val localFragmentClassName: String? = pageLoadArgs.localFragmentClassName
        // A non-blank local class name is instantiated by name; otherwise the supplied factory
        // builds the fragment. Either way the same bundle becomes its arguments.
        val fragment =
            if (!localFragmentClassName.isNullOrBlank()) {
                createFragment(localFragmentClassName).also { it.arguments = bundle }
            } else {
                fragmentFactory().also { it.arguments = bundle }
            }

        fragmentManagerProvider()
            .beginTransaction()
            .add(ResourceIds.fragmentContainer, fragment)
            .runOnCommit {
                // findPageFragment is re-evaluated after the add has committed, not captured
                // before the transaction.
                if (detachPrevious) {
                    findPageFragment()?.detach()
                }
                callback?.invoke()
            }
            .commit()
    }

    /**
     * Uses the manager's FragmentFactory with this class's class loader; instantiate throws if the
     * name does not resolve to a Fragment class.
     */
    private fun createFragment(localFragmentClassName: String): Fragment {
        return fragmentManagerProvider()
            .fragmentFactory
            .instantiate(javaClass.classLoader, localFragmentClassName)
    }

    private val visibleFragments: List<Fragment>
        get() {
            return fragmentManagerProvider().fragments.filter { it.view?.isVisible == true }
        }

    // Falls back to a breadth-first search through the children of the first visible fragment
    private fun findPageFragment(): PageFragment? =
        visibleFragments.filterIsInstance<PageFragment>().firstOrNull()
            ?: visibleFragments
                .firstOrNull()
                ?.let { fragment ->
                    val list = LinkedList(listOf(fragment))
                    // The queue is seeded with the first visible fragment, and each non-page
                    // fragment polled enqueues its children. The shallowest page in manager order
                    // wins, and null results when the tree holds none.
                    while (list.peek() != null) {
                        val fragmentToFind = list.poll()
                        if (fragmentToFind == null || fragmentToFind is PageFragment) {
                            return fragmentToFind as PageFragment?
                        } else {
                            list.addAll(fragmentToFind.childFragmentManager.fragments)
                        }
                    }
                    null
                }
}
