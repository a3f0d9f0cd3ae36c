/*
 * Keyed text entry; the key is fixed, the value mutable.
 */
package app.dalledex

data class DaldeVoField(
    val key: String,
    var value: String = ""
)
