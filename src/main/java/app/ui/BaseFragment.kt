/*
 * Fragment base whose mode is Embedded when the fragment implements Action and Default otherwise.
 * Subclasses may override it to return another mode, such as Fullscreen or Disabled.
 */
package app.ui

import androidx.fragment.app.Fragment
import app.action2.Action

open class BaseFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open val mode: Mode
        get() = if (this is Action) Mode.Embedded else Mode.Default

    sealed class Mode() {
        object Default: Mode()
        object Embedded: Mode()
        object Fullscreen: Mode()
        object Disabled: Mode()
    }
}
