/*
 * Holds a SonicClientHolder and implements SonicProfileSource with no members of its own.
 */
package sonic.session

import app.clientconfig.SonicClientHolder

class SonicProfileHolder(
    private val sonicClientProvider: SonicClientHolder
) : SonicProfileSource
