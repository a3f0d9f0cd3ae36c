/*
 * Single-method source of the AppMetadata that callers request on demand.
 */
package app.plugin

interface MetadataProvider {
    fun getData(): AppMetadata
}
