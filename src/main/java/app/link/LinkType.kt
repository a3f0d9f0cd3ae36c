/*
 * Enumerates two kinds of link: web links and social links.
 */
package app.link

enum class LinkType {
    WEBLINK,
    SOCIALLINK
}
