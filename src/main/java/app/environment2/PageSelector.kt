/*
 * Declares a suspending call that switches the environment by index.
 */
package app.environment2

interface PageSelector {
    suspend fun selectPage(selectedIndex: Int)
}
