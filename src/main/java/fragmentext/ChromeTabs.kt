package fragmentext

import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.Fragment
import com.cytario.tourmalet.baseui.extensions.openInCustomTab

/** Opens the url in a custom tab of the session; a missing url opens nothing. */
fun Fragment.openUrlInChromeTab(url: String?, session: CustomTabsSession?) {
    if (url != null) openInCustomTab(url, session)
}
