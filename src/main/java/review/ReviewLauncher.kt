/*
 * Starts an app review prompt from the given fragment.
 */
package review

import androidx.fragment.app.Fragment

interface ReviewLauncher {
    fun launch(fragment: Fragment)
}
