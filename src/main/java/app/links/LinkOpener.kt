/*
 * Contract for acting on a URL string; AnalyticsLinkOpener's version only logs it.
 */
package app.links

interface LinkOpener {
    fun open(url: String)
}
