package jsonparsing

import org.json.JSONObject

/**
 * Turns a JSON text into an object tree.
 */
interface JsonParser {
    fun parse(json: String): JSONObject
}
