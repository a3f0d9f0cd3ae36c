package extensions

import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.Fragment
import app.binding.image.hideKeyboardFromFragment
import com.cytario.tourmalet.baseui.extensions.openCustomTab

/**
 * Hides the soft keyboard from the fragment's window.
 */
fun hideKeyboardFromFragment(fragment: Fragment) = fragment.hideKeyboardFromFragment()

/**
 * Opens the url in a custom tab of the fragment's activity, on the given session when there is one.
 */
fun openCustomTab(fragment: Fragment, url: String, session: CustomTabsSession?) = fragment.openCustomTab(url, session)
