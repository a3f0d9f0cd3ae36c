package app.testdata

import ui.callbacks2.CombinedCallbacks

/**
 * Every CombinedCallbacks method is empty, so calls have no effect.
 */
class NoOpMediaListener : CombinedCallbacks {
    override fun onComplete() {
        // no op
    }

    override fun hideMessage() {
        // no op
    }

    override fun showMessage(mediaId: String) {
        // no op
    }
}
