/*
 * Typed read access to remote config values, looked up by key.
 */
package config.remote

interface RemoteConfigReader {
  fun getString(key: String): String

  fun getBoolean(key: String): Boolean

  fun getLong(key: String): Long
}
