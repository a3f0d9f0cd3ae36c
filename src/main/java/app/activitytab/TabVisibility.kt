/*
 * Defines the contract for deciding whether the activity tab should be shown.
 */
package app.activitytab

interface TabVisibility {
    fun isActivityTabVisible(): Boolean
}
