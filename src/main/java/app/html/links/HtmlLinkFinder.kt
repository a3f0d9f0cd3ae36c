package app.html.links

import org.jsoup.Jsoup as a_2

class HtmlLinkFinder : LinkFinder {

    override fun findLink(html: String, url: String): String {
        val document = a_2.parse(html)
        // Anchors are searched in document order, so the earliest matching href wins.
        return document.select("a").find {
            it.attr("href").contains(url)
        }?.text() ?: ""
    }
}
