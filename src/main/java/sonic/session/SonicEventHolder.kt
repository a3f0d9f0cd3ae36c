/*
 * Holds a SonicClientHolder and implements BootstrapDataSource with no members of its own.
 */
package sonic.session

import app.clientconfig.SonicClientHolder

class SonicEventHolder(
    private val sonicClientProvider: SonicClientHolder
) : BootstrapDataSource
