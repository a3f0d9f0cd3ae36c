package app.platform

/**
 * Represent the different type of platforms
 */
enum class PlatformType {
    /**
     * The platform helpers compare these names as strings, so renaming a constant changes their
     * results.
     */
    ANDROID, ANDROIDTV, FIREOS, FIRETV,
}
