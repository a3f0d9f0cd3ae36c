/*
 * Member-less singleton object.
 */
package ro0

object j0_2
