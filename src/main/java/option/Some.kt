/*
 * Option holding a value. Equality and hashing use only that value, and a null value hashes to 0.
 */
package option

class Some<out T>(val value: T) : Option<T>() {

	private val cachedValue: T = value
	override fun equals(other: Any?): Boolean {
		return when {
			this === other -> true
			other is Some<*> -> value == other.value
			else -> false
		}
	}

	override fun hashCode(): Int {
		return value?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "Option.Some($value)"
	}


	companion object {
		private val someUnit: Option<Unit> = Some(Unit)
	}
}
