/*
 * Holds a three-part version number and compares versions by major, minor and patch.
 */
package language2

// Represents the version numbers according to semantic versioning
class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) {

    override fun equals(other: Any?): Boolean {
        // Equality needs all three parts to match exactly; a null or any non-Version argument
        // returns false.
        if (other is Version) {
            val version = other
            if (version.major == major && version.minor == minor && version.patch == patch) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Equal versions always sum to the same hash, but different versions can share one: 1.2.3
        // and 3.2.1 both give 6.
        return minor + major + patch
    }
}
