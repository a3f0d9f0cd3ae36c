/*
 * Sealed interface for types that expose a wrapped Resource.
 */
package app.media.resource

sealed interface ResourceHolder {
    val resource: Resource
}
