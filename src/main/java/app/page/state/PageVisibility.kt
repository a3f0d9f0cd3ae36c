/*
 * A two-state flag telling whether a page is visible or hidden.
 */
package app.page.state

sealed class PageVisibility {
    object Visible : PageVisibility()
    object Hidden : PageVisibility()
}
