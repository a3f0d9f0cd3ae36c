/*
 * Declares a single operation that persists the chosen BackendMode.
 */
package app.environment2

import app.config3.BackendMode

interface PageSaver {
    fun savePage(selectedPage: BackendMode)
}
