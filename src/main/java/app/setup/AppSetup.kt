/*
 * Implements Setup with a context and build info, overriding no members.
 */
package app.setup

import android.content.Context
import app.contract.Setup
import app.playback.BuildInfo

class AppSetup(
    private val context: Context,
    private val buildInfo: BuildInfo
) : Setup {
    companion object {

    }


}
