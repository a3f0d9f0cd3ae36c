package sdk

import app.preferences.KeyValueStore

/**
 * What the consent component (app.consent.di.ConsentComponent) takes from outside its graph: the
 * store the consent choices are kept in.
 */
interface SdkComponent {
    fun keyValueStore(): KeyValueStore
}
