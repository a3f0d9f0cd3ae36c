/*
 * Converts a JSONArray into a list of strings; any element that is not a String, including JSON
 * null, throws ClassCastException.
 */
package app.watch.data

import java.util.ArrayList
import org.json.JSONArray

fun toStringList(array: JSONArray): List<String> {
    return array.parseStrings()
}

private fun JSONArray.parseStrings(): MutableList<String> {
    val strings = ArrayList<String>(length())
    for (i in 0 until length()) strings.add(this[i] as String)
    return strings
}
