/*
 * Pairs SKU wording text with a link; both default to empty.
 */
package app.subscription.model

data class SkuWording(
    val text: String = "",
    val link: String = ""
)
