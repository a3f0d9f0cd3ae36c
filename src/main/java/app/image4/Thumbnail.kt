/*
 * Holds one nullable image URL, and equality compares only that URL.
 */
package app.image4

data class Thumbnail(val url: String?)
