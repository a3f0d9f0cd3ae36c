/*
 * Exposes the current Environment2 through a single execute call.
 */
package app.environment2

import app.config3.Environment2

interface EnvironmentPageProvider {
    fun execute(): Environment2
}
