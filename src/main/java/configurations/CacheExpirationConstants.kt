package configurations

/**
 * Minimum fetch intervals (seconds) for remote config.
 */
object CacheExpirationConstants {
    const val CACHE_EXPIRATION_INSTANT: Long = 0L
    const val CACHE_EXPIRATION_12_HOURS: Long = 12L * 60L * 60L
}
