package app.configuration

import app.preferences.KeyValueStore

/**
 * What the configurations component (app.config2.AppComponent) takes from outside its graph:
 * the store the chosen environment is saved in.
 */
interface ConfigComponent {
    fun keyValueStore(): KeyValueStore
}
