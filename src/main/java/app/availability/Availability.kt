package app.availability

/**
 * Availability status: available, not available or unspecified.
 */
enum class Availability {
    AVAILABLE,
    NOT_AVAILABLE,
    UNSPECIFIED,
}
