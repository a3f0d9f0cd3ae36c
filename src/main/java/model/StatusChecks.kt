package model

/** Checks on the status codes that the subscription service gives a subscription. */
object StatusChecks {
    private const val ACTIVE = "ACTIVE"
    private const val FREE = "free"

    /** True when the status code is the active one, case ignored; a null status is not active. */
    fun isActive(status: String?): Boolean = ACTIVE.equals(status, ignoreCase = true)

    /**
     * True when the content's package list holds the free package (case ignored), the one every
     * viewer may play: such content needs no subscription.
     */
    fun isRestricted(packages: List<String>): Boolean = packages.any { FREE.equals(it, ignoreCase = true) }
}
