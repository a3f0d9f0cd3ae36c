/*
 * Stores the Braze environment as its enum name under one fixed key in an environment source, and
 * maps the stored name back to an Environment2 value when read.
 */
package braze.environment

import app.config3.Environment2
import app.environment.EnvironmentSource
import app.environment3.EnvironmentManager

class BrazeEnvironmentStoreImpl constructor(
    private val datasource: EnvironmentSource,
    private val environmentManager: EnvironmentManager
) : BrazeEnvironmentStore {
    /**
     * Reads and writes use this same key, so a saved value is found again.
     */
    private val environmentKey = "brazeEnvironmentKey"

    override fun getEnvironment(): Environment2 {
        val environment = datasource.getEnvironment(
            environmentKey,
            environmentManager.getEnvironment().name
        )

        // The match is exact and case-sensitive: only the PRODUCTION or STAGING names map back, so
        // a stored "production" throws.
        return when (environment) {
            Environment2.PRODUCTION.name -> Environment2.PRODUCTION
            Environment2.STAGING.name -> Environment2.STAGING
            else -> throw IllegalStateException() // unrecognized environment name
        }
    }

    override fun setEnvironment(brazeEnvironment: Environment2) {
        datasource.saveEnvironment(environmentKey, brazeEnvironment.name)
    }
}
