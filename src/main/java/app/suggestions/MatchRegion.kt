/*
 * Start and end positions of a matched span, both defaulting to zero.
 */
package app.suggestions

data class MatchRegion(val startPosition: Int = 0, val endPosition: Int = 0)
