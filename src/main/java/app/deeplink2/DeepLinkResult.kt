/*
 * Outcome of parsing a link: either no match or a matched id.
 */
package app.deeplink2

sealed class DeepLinkResult {
    object NoLink: DeepLinkResult()
    class FoundLink(val linkId: String): DeepLinkResult()
}
