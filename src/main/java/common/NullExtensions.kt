/*
 * Returns false only for a null receiver and true for any other value.
 */
package common

fun Any?.isNotNull(): Boolean = this != null
