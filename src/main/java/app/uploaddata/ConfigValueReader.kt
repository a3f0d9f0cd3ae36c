/*
 * Returns the temporary bucket name from the given EnvironmentUrls and keeps no state.
 */
package app.uploaddata

import app.environment3.EnvironmentUrls

class ConfigValueReader {
    fun resolveConfigValue(configResolver: EnvironmentUrls): String {
        return configResolver.getTemporaryBucketName()
    }
}
