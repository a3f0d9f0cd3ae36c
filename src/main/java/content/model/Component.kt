/*
 * Holds one component as a pair of type and value strings.
 */
package content.model

data class Component(
    val type: String,
    val value: String
)
