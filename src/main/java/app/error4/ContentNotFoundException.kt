/*
 * Missing content as an IllegalArgumentException, outside ContentException, with fixed text.
 */
package app.error4

internal class ContentNotFoundException :
    IllegalArgumentException("Content Not Found")
