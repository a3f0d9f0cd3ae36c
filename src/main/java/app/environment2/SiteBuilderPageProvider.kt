/*
 * Exposes the currently selected BackendMode through a single execute call.
 */
package app.environment2

import app.config3.BackendMode

interface SiteBuilderPageProvider {
    fun execute(): BackendMode
}
