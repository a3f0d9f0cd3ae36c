package pageloader

import com.veltavo.luna.presentation.LunaNavigationFragment
import luna.pageloader.LunaPageLoaderFragment

/**
 * One tab of the Luna main activity: a navigation fragment whose pages are Luna page loaders.
 */
class PageLoaderViewModel : LunaNavigationFragment() {

    override fun createPresenter() = LunaPageLoaderFragment()
}
