/*
 * Holds a private name and an optional description, both with defaults.
 */
package app.collection

data class ContentRestrictionLevel(private val name: String = "",
                                   private val description: String? = null)
