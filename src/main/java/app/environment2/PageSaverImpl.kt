/*
 * Persists the chosen BackendMode by forwarding it unchanged to EnvironmentManager.setSitePage.
 */
package app.environment2

import app.config3.BackendMode
import app.environment3.EnvironmentManager

class PageSaverImpl(private val environmentManager: EnvironmentManager) : PageSaver {
    override fun savePage(selectedPage: BackendMode) {
        environmentManager.setSitePage(selectedPage)
    }
}
