/*
 * Lists the seven legal sections, INFORMATION through DELETE, in declaration order.
 */
package app.legal2

enum class LegalSection {
    INFORMATION,
    TERMS,
    PRIVACY,
    COOKIES,
    COMMUNITY,
    CCPA,
    DELETE
}
