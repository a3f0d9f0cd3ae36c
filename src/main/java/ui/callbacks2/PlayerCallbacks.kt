/*
 * Adds start, page-change, retry, back, dismiss and item-selection events to the message and
 * completion callbacks of CombinedCallbacks.
 */
package ui.callbacks2

import app.daldevo.component.ComponentKind
import app.daldevo.component.ComponentLabel
import app.daldevo.component.ComponentType

interface PlayerCallbacks : CombinedCallbacks {
    fun onStart()

    fun onPageChanged(componentLabel: ComponentLabel)
    fun onRetry()
    fun onBack()

    fun onItemSelected(type: ComponentType, kind: ComponentKind, text: String)
    fun onDismiss()
}
