/*
 * Fixed English entry for GB, sharing code en with AmericanEnglish.
 */
package app.locale3

object BritishEnglish : AppLanguage("en", "GB")
