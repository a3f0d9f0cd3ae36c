/*
 * Holds one list entry with a name, a display name and a mutable following flag, compared and
 * hashed by value across all three fields.
 */
package app.braverio

class BraveRioListItem (
	val name: String,
	val displayName: String,
	var isFollowing: Boolean
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is BraveRioListItem) {
			return false
		}

		if (name != other.name) {
			return false
		}

		if (displayName != other.displayName) {
			return false
		}

		// Two entries with the same names but different following flags are not equal.
		return isFollowing == other.isFollowing
	}

	override fun hashCode(): Int {
		var result = name.hashCode()

		result = 31 * result + displayName.hashCode()

		result = 31 * result + (if (isFollowing) 1 else 0)
		return result
	}

	override fun toString(): String = "BraveRioListItem(name=$name, displayName=$displayName, isFollowing=$isFollowing)"
}
