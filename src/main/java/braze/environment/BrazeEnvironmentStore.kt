/*
 * Contract for reading and saving the environment used for Braze.
 */
package braze.environment

import app.config3.Environment2

interface BrazeEnvironmentStore {
    fun getEnvironment(): Environment2

    fun setEnvironment(brazeEnvironment: Environment2)
}
