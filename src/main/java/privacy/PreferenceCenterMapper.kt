package privacy

import app.state.ActiveStatus
import jsonparsing.JsonParser
import javax.inject.Inject

/**
 * Reads the interest-based advertising consent (purpose BG174) out of the consent SDK's preference
 * centre data, {"purposes": [{"id": "BG174", "status": 1}, ...]}. Status 1 means given, 0 withdrawn;
 * a purpose that was never answered keeps the listener's default (active).
 */
class PreferenceCenterMapper @Inject constructor(private val jsonParser: JsonParser) {

    fun map(preferenceCenterData: String): Boolean {
        val purposes = jsonParser.parse(preferenceCenterData).optJSONArray("purposes")
            ?: return ActiveStatus.Active.status
        for (index in 0 until purposes.length()) {
            val purpose = purposes.optJSONObject(index) ?: continue
            if (purpose.optString("id") == INTEREST_PURPOSE) {
                return purpose.optInt("status", 1) != 0
            }
        }
        return ActiveStatus.Active.status
    }

    private companion object {
        const val INTEREST_PURPOSE = "BG174"
    }
}
