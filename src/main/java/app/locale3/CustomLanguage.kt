/*
 * Open AppLanguage for any code and country not covered by the fixed objects.
 */
package app.locale3

class CustomLanguage( code: String, country: String) : AppLanguage(code, country)
