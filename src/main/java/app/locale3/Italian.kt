/*
 * Fixed language entry with code it and country IT.
 */
package app.locale3

object Italian : AppLanguage("it", "IT")
