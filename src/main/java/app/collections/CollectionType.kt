/*
 * Maps each collection kind to the lowercase string held in its type property.
 */
package app.collections

enum class CollectionType(val type: String) {
    BLOG_POST_COLLECTION("blogposts"),
    SONIC_METADATA_COLLECTION("sonicmetadata"),
    RACES_COLLECTION("races")
}
