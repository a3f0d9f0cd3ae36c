/*
 * Declares how a player view attaches to a PlayerHost and lifecycle, receives key events and
 * detaches again.
 */
package app.player5

import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import selnolin.PluginManager as PlayerHost

interface PlayerViewController {

    fun isKeyHandlingEnabled(): Boolean

    fun attachOwner(owner: PlayerHost, viewLifecycleOwner: Lifecycle)

    fun onKeyEvent(event: KeyEvent?)

    fun detachOwner()
}
