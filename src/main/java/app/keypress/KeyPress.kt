/*
 * Wraps an integer key code in an inline value class so it has its own type.
 */
package app.keypress

@JvmInline public value class KeyPress(public val code: Int)
