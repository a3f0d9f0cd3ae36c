package remoteconfig

/**
 * Brings remote config in line with the signed-in user's properties.
 */
interface RemoteConfigHelper {
    suspend fun updateUserProperties(userProperties: Map<String, String>)
}
