/*
 * Geo-blocking error typed as IllegalAccessException with fixed text, outside ContentException.
 */
package app.error4

internal class GeoBlockedException :
    IllegalAccessException("Geo Blocked")
