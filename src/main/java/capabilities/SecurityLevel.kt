package capabilities

/**
 * SecurityLevel represents the DRM security level of the device.
 *
 * Levels:
 * - L1
 * - L2
 * - L3
 * - UNKNOWN: Security level not determined
 */
enum class SecurityLevel(level: String) {
    /**
     * Declaration order sets ordinal and compareTo, so reordering changes both.
     */
    L1("L1"),
    L2("L2"),
    L3("L3"),
    UNKNOWN(""),
}
