/*
 * Carries the arguments for opening a page and round-trips them through an Android Bundle;
 * toBundle and fromBundle must agree on every key string, or values silently come back as
 * defaults.
 */
package app.page.state

import android.os.Bundle
import app.collection.Page
import com.veltavo.luna.templateengine.PageLoadRequest

class PageLoadArgs(
    val pageLoadRequest: PageLoadRequest,
    val preloadedPage: Page? = null,
    val localFragmentClassName: String = "",
    val mainNavigation: Boolean = false,
    val autoFocusContent: Boolean = true
) {

    /**
     * Stores each field under a fixed key; a null preloaded page is written as a null
     * serializable.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("page_load_request", pageLoadRequest)
        bundle.putSerializable("pre_loaded_page", preloadedPage)
        bundle.putBoolean("main_navigation", mainNavigation)
        bundle
            .putString(
                "local_fragment_class_name",
                localFragmentClassName
            )
        bundle.putBoolean("auto_focus_content", autoFocusContent)
        return bundle
    }

    companion object {
        fun fromBundle(bundle: Bundle): PageLoadArgs {
            val localFragmentClassName = bundle.getString("local_fragment_class_name", "")
            // The non-null assertion throws when the bundle lacks a page load request.
            val pageLoadRequest: PageLoadRequest = bundle.getParcelable("page_load_request")!!
            val preLoadedPage = (bundle.getSerializable("pre_loaded_page") as Page?)
            val isMainNavigation = bundle.getBoolean("main_navigation")
            // A missing key reads as false here, whereas the constructor defaults autoFocusContent
            // to true.
            val autoFocusContent = bundle.getBoolean("auto_focus_content")
            return PageLoadArgs(pageLoadRequest, preLoadedPage, localFragmentClassName, isMainNavigation, autoFocusContent)
        }
    }
}
