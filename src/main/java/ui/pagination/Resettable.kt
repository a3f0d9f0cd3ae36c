/*
 * Declares one no-argument reset operation for implementers to supply.
 */
package ui.pagination

interface Resettable {
    fun reset()
}
