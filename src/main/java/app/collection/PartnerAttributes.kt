/*
 * Holds a partner's name, logo and link URLs and its display priority.
 */
package app.collection

data class PartnerAttributes(
    val id: String?,
    val name: String?,
    val logoUrl: String?,
    val transparentLogoUrl: String?,
    val helpUrl: String?,
    val homeUrl: String?,
    val displayPriority: Int,
)
