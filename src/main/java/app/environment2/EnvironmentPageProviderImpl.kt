/*
 * Returns EnvironmentManager's current environment, read again on every execute call.
 */
package app.environment2

import app.config3.Environment2
import app.environment3.EnvironmentManager

class EnvironmentPageProviderImpl(private val environmentManager: EnvironmentManager) :
    EnvironmentPageProvider {
    override fun execute(): Environment2 = environmentManager.environment
}
