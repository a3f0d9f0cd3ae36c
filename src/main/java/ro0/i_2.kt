/*
 * Singleton object with no members.
 */
package ro0

object i_2
