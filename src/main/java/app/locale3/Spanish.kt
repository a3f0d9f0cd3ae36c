/*
 * Fixed language entry with code es and country ES.
 */
package app.locale3

object Spanish : AppLanguage("es", "ES")
