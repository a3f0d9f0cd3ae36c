/*
 * Singleton object declaring no members.
 */
package ro0

object o_2
