package app.testdata

import app.uistate.ScreenState
import text.TextRegion
import ui.callbacks2.ScreenCallbacks
import ui2.UploadField

/**
 * Every ScreenCallbacks method returns without acting, so any state, text, field or region passed
 * in is dropped.
 */
class NoOpScreenListener : ScreenCallbacks {
    override fun setVisible(visible: Boolean) {
        // no op
    }

    override fun setEnabled(enabled: Boolean) {
        // no op
    }

    override fun setLoading(loading: Boolean) {
        // no op

    }

    override fun onState(state: ScreenState) {
        // no op
    }

    override fun onSubtitle(description: String) {
        // no op
    }

    override fun onTitle(title: String) {
        // no op
    }

    override fun onCancel() {
        // no op

    }

    override fun onFinish() {
        // no op
    }

    override fun onNavigate(textField: UploadField) {
    }

    override fun onReset() {
    }

    override fun onResume() {
        // no op
    }

    override fun onPause() {
        // no op
    }

    override fun onStop() {
// no op
    }

    /**
     * These three share their signatures with CombinedCallbacks and are ignored here as well.
     */
    override fun onComplete() {
        // no op
    }

    override fun hideMessage() {
        // no op
    }

    override fun showMessage(mediaId: String) {
        // no op

    }

    override fun onLoad() {
    }

    override fun onRequest(username: String, matchRegion: TextRegion?) {
    }
}
