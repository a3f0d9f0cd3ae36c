/*
 * Fixed English language entry with code en and country US.
 */
package app.locale3

object AmericanEnglish : AppLanguage("en", "US")
