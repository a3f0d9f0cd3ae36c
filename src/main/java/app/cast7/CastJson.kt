/*
 * Flattens the custom data, the connection metadata and extra entries into one JSONObject by
 * round-tripping each object through Gson into maps. If any conversion fails, that part is dropped
 * instead of throwing.
 */
package app.cast7

import com.google.gson.Gson
import org.json.JSONObject

fun Gson.toJsonObject(
    customData: CastCustomData,
    connectionMetadata: CastConnectionMetadata?,
    extraCustomData: Map<String, Any>,
): JSONObject? {
    // Maps are merged with `+`, so a key appearing later wins. For example, an extraCustomData
    // "collectionId" overrides the one from customData.
    return toJsonSafe(
        toMapSafe(customData) +
                toMapSafe(connectionMetadata) +
                extraCustomData
    )
}

/**
 * Returns null instead of throwing if the merged map cannot become valid JSON.
 */
private fun Gson.toJsonSafe(any: Any?): JSONObject? =
    runCatching { JSONObject(toJson(any)) }.getOrNull()


@Suppress("UNCHECKED_CAST")
private fun Gson.toMapSafe(any: Any?): Map<String, Any> =
    runCatching {
        // A null input serialises to "null" and the cast then throws, so it yields an empty map.
        // Gson parses JSON numbers here as Double.
        fromJson(toJson(any), Map::class.java) as Map<String, Any>
    }.getOrDefault(emptyMap<String, Any>())
