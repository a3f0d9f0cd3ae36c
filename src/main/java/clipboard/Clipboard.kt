package clipboard

import androidx.fragment.app.Fragment
import com.cytario.tourmalet.baseui.extensions.copyToClipboard

/**
 * Puts the text on the clipboard under the given label.
 */
fun copyToClipboard(fragment: Fragment, label: String, text: String) = fragment.copyToClipboard(label, text)

/**
 * Puts the text on the clipboard under the given label.
 */
fun Fragment.pushToClipBoard(label: String, text: String) = copyToClipboard(label, text)
