/*
 * Holds a SonicClientHolder and implements TerritoryDataSource with no members of its own.
 */
package sonic.session

import app.clientconfig.SonicClientHolder

class SonicStatusHolder(
    private val sonicClientProvider: SonicClientHolder
) : TerritoryDataSource
