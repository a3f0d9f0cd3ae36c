/*
 * Contract for building an error view from a load result, with its retry button wired to a
 * callback.
 */
package app.error.ui

import android.view.View
import android.view.ViewGroup
import app.page.state.LoadResult

interface ErrorViewRenderer {
    fun render(parent: ViewGroup, errorState: LoadResult, retryHandler: () -> Unit): View
}
