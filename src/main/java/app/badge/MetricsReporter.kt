/*
 * Contract for binding badge views and setting badge text.
 */
package app.badge

import android.view.ViewGroup

interface MetricsReporter {
    fun bindViews(contextView: ViewGroup?)
    fun setBadgeText(value: String?)
}
