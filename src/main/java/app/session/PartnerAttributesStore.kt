/*
 * Persists a list of partner attributes under one preferences key and reads it back by parsing the
 * stored JSON with Gson.
 */
package app.session

import app.clientconfig.SharedPreferencesStore
import app.collection.PartnerAttributes
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

class PartnerAttributesStore(private val lunaPersistentStore: SharedPreferencesStore) {

    fun clearPartnerAttributes() =
        lunaPersistentStore.remove(PARTNER_ATTRIBUTES_KEY)

    /**
     * An absent or empty stored string gives an empty list without calling Gson.
     */
    fun getPartnerAttributes(): List<PartnerAttributes> =
        lunaPersistentStore.getString(PARTNER_ATTRIBUTES_KEY, "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson<List<PartnerAttributes>>(it, PartnerAttributesListType().type) }
            ?: emptyList()

    /**
     * An empty list removes the key instead of being written, so a later read falls back to the
     * empty-string default.
     */
    fun savePartnerAttributes(value: List<PartnerAttributes>) =
        if (value.isEmpty()) {
            clearPartnerAttributes()
        } else {
            lunaPersistentStore.putObject(PARTNER_ATTRIBUTES_KEY, value)
        }

    /**
     * Subclassing TypeToken keeps the List element type at runtime, which Gson needs to build
     * PartnerAttributes items rather than generic maps.
     */
    private class PartnerAttributesListType : TypeToken<List<PartnerAttributes>>()

    private companion object {

        const val PARTNER_ATTRIBUTES_KEY = "PARTNER_ATTRIBUTES_KEY"
    }
}
