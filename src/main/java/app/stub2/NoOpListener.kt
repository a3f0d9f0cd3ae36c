package app.stub2

import app.legal2.LegalSection
import viewstate.ViewStateObserver

// Observer that ignores all calls.
class NoOpListener : ViewStateObserver {

    /**
     * Binding keeps no state, so clear has nothing to undo.
     */
    override fun bind(item: LegalSection) {}

    override fun clear() {}

}
