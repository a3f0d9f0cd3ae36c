/*
 * Fixed language entry with code fr and country FR.
 */
package app.locale3

object French : AppLanguage("fr", "FR")
