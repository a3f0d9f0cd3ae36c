/*
 * Switches the environment by forwarding the index to EnvironmentManager.setEnvironment; callers
 * must be in a coroutine.
 */
package app.environment2

import app.environment3.EnvironmentManager

class PageSelectorImpl(private val environmentManager: EnvironmentManager) : PageSelector {
    override suspend fun selectPage(selectedIndex: Int) {
        environmentManager.setEnvironment(selectedIndex)
    }
}
