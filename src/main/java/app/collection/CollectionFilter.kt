/*
 * Turns a comma-separated "key=value" string into a map.
 */
package app.collection

data class CollectionFilter(private var parameter: String) {
    fun parseParameters(): Map<String, String> {
        val filterParameters = hashMapOf<String, String>()
        val params = parameter.split(",")
        params.forEach { pairs ->
            val keyValuePair = pairs.split("=")
            // Pieces that do not split into exactly two parts are dropped, so "a=1,b,c=2=3" gives
            // {a=1}. A repeated key keeps its last value.
            if (keyValuePair.size == 2) {
                val key = keyValuePair[0]
                val value = keyValuePair[1]
                filterParameters[key] = value
            }
        }
        return filterParameters
    }
}
