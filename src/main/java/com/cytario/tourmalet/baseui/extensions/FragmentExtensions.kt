package com.cytario.tourmalet.baseui.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper

/** Hides the soft keyboard from the fragment's window, if it shows one. */
fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    val token = (view ?: activity.currentFocus)?.windowToken ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(token, 0)
}

/** Makes the toolbar the host activity's action bar. */
fun Fragment.setupToolbar(toolbar: Toolbar) {
    (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
}

/** Opens the url in a custom tab of the session (a plain custom tab when null). */
fun Fragment.openInCustomTab(url: String, session: CustomTabsSession?) {
    CustomActivityChromeTabHelper.openUrl(activity, url, session)
}

fun Fragment.openCustomTab(url: String, session: CustomTabsSession?) = openInCustomTab(url, session)

/** Goes up in the fragment's navigation graph. */
fun Fragment.navigateBack() {
    findNavController().navigateUp()
}

fun Fragment.goBack() = navigateBack()

fun Fragment.navigateUp() = navigateBack()

/** Puts the text on the clipboard under the label. */
fun Fragment.copyToClipboard(label: String, text: String) {
    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

/** Keeps the helper bound to the custom tabs service while the owner is started. */
fun CustomActivityChromeTabHelper.bindToLifecycle(activity: Activity, lifecycleOwner: LifecycleOwner) {
    ChromeTabHelperImpl(lifecycleOwner, this, activity)
}
