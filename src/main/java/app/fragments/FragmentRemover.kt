package app.fragments

import androidx.fragment.app.FragmentActivity

/**
 * Interface that defines how to remove a Fragment from its Activity from an Activity context.
 */
interface FragmentRemover {
    /**
     * Removes a Fragment from its Activity.
     *
     * @param activity Activity containing the Fragment to be removed.
     */
    fun removeFragments(activity: FragmentActivity)
}
