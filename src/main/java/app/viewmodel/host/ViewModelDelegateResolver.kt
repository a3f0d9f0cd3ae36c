/*
 * Finds the fragment that supplies view models to the hosts in this package. For a
 * WatchLandingFragment it is the page that fragment's pager currently shows; otherwise it is the
 * activity's current child. The cast throws if that fragment is missing or is not a
 * SiteBuilderViewModelsDelegate.
 */
package app.viewmodel.host

import androidx.fragment.app.FragmentActivity
import app.extensions.getCurrentChildFragment
import app.ui2.getFragmentAt
import com.cytario.tourmalet.watchfeature.luna.ui.SiteBuilderViewModelsDelegate
import com.cytario.tourmalet.watchfeature.ui.WatchLandingFragment

class ViewModelDelegateResolver {

    fun resolve(activity: FragmentActivity): SiteBuilderViewModelsDelegate {
        val currentChild = activity.getCurrentChildFragment()

        // On the watch landing screen the delegate is the page currently shown in its pager.
        val target = when (currentChild) {
            is WatchLandingFragment -> {
                currentChild.binding.viewPager.getFragmentAt(currentChild.childFragmentManager)
            }
            else -> {
                activity.getCurrentChildFragment()
            }
        }

        return target as SiteBuilderViewModelsDelegate
    }
}
