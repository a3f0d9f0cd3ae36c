package headers

/**
 * FeatureConfig is a simple class that holds a boolean flag indicating
 * whether the "ar" feature is added to the disco params header.
 *
 * @property enabled Determines if the "ar" feature is active (default: false).
 */
class FeatureConfig {
    // Flag to enable or disable the "ar" feature
    var enabled: Boolean = false
}
