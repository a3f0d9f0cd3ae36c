/*
 * Declares an empty sealed class with no subclasses or members.
 */
package app.ads

sealed class AdSelectorDefaults
