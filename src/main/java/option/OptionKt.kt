/*
 * Wraps a nullable value: null becomes NoneOption, and anything else becomes Some.
 */
package option

fun <T> T?.toOption(): Option<T> = if (this != null) {
	Some(this)
} else {
	NoneOption
}
