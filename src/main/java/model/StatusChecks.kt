package model

/** Checks on the status codes that the subscription service gives a subscription. */
object StatusChecks {
    private const val ACTIVE = "ACTIVE"

    /** True when the status code is the active one, case ignored; a null status is not active. */
    fun isActive(status: String?): Boolean = ACTIVE.equals(status, ignoreCase = true)
}
