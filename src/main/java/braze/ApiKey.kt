package braze

/**
 * The Braze API key that BrazeConfig carries.
 */
@JvmInline
value class ApiKey(val value: String)
