/*
 * Returns the current navigation destination's label lowercased, or null when there is no entry or
 * label.
 */
package app.binders

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun Fragment.getLowerCaseTitle(): String? =
    this.findNavController().currentBackStackEntry?.destination?.label?.toString()?.lowercase()
