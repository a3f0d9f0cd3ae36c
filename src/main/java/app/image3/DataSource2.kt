/*
 * Four origin values for an image: memory cache, memory, disk, network.
 */
package app.image3

internal enum class DataSource2 {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
