/*
 * Contract for reading a stored environment name, with a fallback, and saving one.
 */
package app.environment

interface EnvironmentSource {
    fun getEnvironment(environmentKey: String, defaultEnv: String): String
    fun saveEnvironment(environmentKey: String, name: String)
}
