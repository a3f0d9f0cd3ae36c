/*
 * Plain site ID and language tag pair, filled from SMeta with nulls turned into empty strings.
 */
package vellalio

data class RemoteMeta(val siteId: String,
                      val defaultLanguageTag: String)
