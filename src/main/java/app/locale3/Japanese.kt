/*
 * Fixed language entry with code ja and country JP.
 */
package app.locale3

object Japanese : AppLanguage("ja", "JP")
