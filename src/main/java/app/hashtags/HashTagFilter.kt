/*
 * Contract for reducing a list of hashtags to those kept.
 */
package app.hashtags

import app.hashtag.Hashtag

interface HashTagFilter {
    fun filterHashTags(hashTags: List<Hashtag>): List<Hashtag>
}
