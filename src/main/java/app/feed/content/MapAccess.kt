/*
 * Reads typed fields out of raw feed maps, returning a default instead of throwing when a field is
 * missing or has another type.
 */
package app.feed.content

import com.google.firebase.Timestamp
import logging.Logger

/**
 * isConcrete only decides whether a miss is logged as a warning; the returned default is the same
 * either way.
 */
fun getString(content: Map<String, Any>, attribute: String, isConcrete: Boolean = false) : String {
    return readString(content, attribute, isConcrete)
}

fun getLong(content: Map<String, Any>, attribute: String, isConcrete: Boolean = false) : Long {
    return readLong(content, attribute, isConcrete)
}

private fun readString(content: Map<String, Any>, attribute: String, isAnIssueIfEmpty: Boolean = false) : String {
    if (content.containsKey(attribute) && content[attribute] is String) return content[attribute] as String
    if (isAnIssueIfEmpty) Logger.warning("FeedParser failing mapping String key: $attribute")
    return ""
}

private fun readLong(content: Map<String, Any>, attribute: String, isAnIssueIfEmpty: Boolean = false) : Long {
    // The value must already be a Long. For example, a Long 5 under total_comments gives 5, but an
    // Int 5 gives 0.
    if (content.containsKey(attribute) && content[attribute] is Long) return content[attribute] as Long
    if (isAnIssueIfEmpty) Logger.warning("FeedParser failing mapping  Long key: $attribute")
    return 0
}

fun readTimestamp(content: Map<String, Any>, attribute: String, isAnIssueIfEmpty: Boolean = false) : Timestamp {
    if (content.containsKey(attribute) && content[attribute] is Timestamp) return content[attribute] as Timestamp
    if (isAnIssueIfEmpty) Logger.warning("FeedParser failing mapping Timestamp key: $attribute")
    // A missing timestamp becomes the current time, so a document without created gets the parse
    // time.
    return Timestamp.now()
}
