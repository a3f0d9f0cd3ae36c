/*
 * Sealed base of Some and NoneOption. Covariance lets NoneOption serve every type.
 */
package option

sealed class Option<out A> {
	companion object
}
