/*
 * Parses HTML with Jsoup and returns the matching anchor's text, not its href. Returns empty when
 * none matches.
 */
package app.html.links

import org.jsoup.Jsoup

class HtmlLinkFinder : LinkFinder {

    override fun findLink(html: String, url: String): String {
        val document = Jsoup.parse(html)
        return document.select("a").find {
            it.attr("href").contains(url)
        }?.text() ?: ""
    }
}
