package packages

/**
 * Checks on the subscription packages a piece of content requires.
 */
object PackageChecks {
    /** Content that names no package needs no subscription. */
    fun hasNoPackages(packages: List<String>?): Boolean = packages.isNullOrEmpty()
}
