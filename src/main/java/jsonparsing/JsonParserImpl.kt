package jsonparsing

import org.json.JSONObject

/**
 * Parses with org.json; malformed text throws JSONException.
 */
class JsonParserImpl : JsonParser {
    override fun parse(json: String): JSONObject = JSONObject(json)
}
