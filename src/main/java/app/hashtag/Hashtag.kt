/*
 * Pairs a hashtag's name with its displayName; data-class equality compares both.
 */
package app.hashtag

data class Hashtag(val name: String, val displayName: String)
