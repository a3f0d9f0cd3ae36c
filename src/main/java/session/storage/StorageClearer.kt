/*
 * Contract for wiping stored data; clear is suspending, so it must be called from a coroutine.
 */
package session.storage

interface StorageClearer {
    suspend fun clear()
}
