/*
 * A single shared empty Option. As Option<Nothing>, it fits any Option type.
 */
package option

object NoneOption : Option<Nothing>() {
	override fun toString(): String {
		return "Option.None"
	}
}
