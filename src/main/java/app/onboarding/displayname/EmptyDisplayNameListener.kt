package app.onboarding.displayname

import ui.callbacks.ResultListener

/**
 * Every callback ignores its input; the preview uses it where nothing should react.
 */
object EmptyDisplayNameListener : ResultListener {
    override fun onShown() { }
    override fun onHidden() { }
    override fun onItemSelected(firstName: String) { }
    override fun onQueryChanged(lastName: String) { }
    override fun onDismissed() { }
}
