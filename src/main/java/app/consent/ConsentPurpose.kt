/*
 * Sealed set of consent purposes, each holding the code string that OneTrust uses to identify it.
 */
package app.consent

sealed class ConsentPurpose(
    val code: String,
) {
    object GeneralPurpose : ConsentPurpose("C0002")
}
