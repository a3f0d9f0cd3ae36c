/*
 * Fixed language entry with code de and country DE.
 */
package app.locale3

object German : AppLanguage("de", "DE")
