package app.disk

import app.stub.FileSystem
import app.stub.Path

/**
 * Interface representing a disk cache for storing and retrieving data.
 *
 * This interface defines the methods for interacting with a disk cache, including
 * opening editors, retrieving snapshots, and accessing the underlying file system.
 *
 * ## Key concepts:
 * - **Cache:** The underlying storage for cached data.
 * - **Editor:** An object responsible for writing data to the cache.
 * - **Snapshot:** An object responsible for reading data from the cache.
 *
 * ### Cache Operations:
 * - `openEditor(key)`: Opens an editor for the specified key. Returns a `DiskCache.Editor` object
 *   for writing data to the cache.
 * - `get(key)`: Retrieves a snapshot of the cached data for the specified key. Returns a
 *   `DiskCache.Snapshot` object for reading data from the cache.
 * - `getFileSystem()`: Returns the underlying file system used by the cache.
 *
 * ### Editor Operations:
 * - `getData()`: Returns the file path for storing data associated with the editor.
 * - `getMetadata()`: Returns the file path for storing metadata associated with the editor.
 * - `commit()`: Commits the changes made by the editor to the cache, creating a new snapshot.
 * - `abort()`: Aborts the editing process, discarding any changes.
 *
 * ### Snapshot Operations:
 * - `getData()`: Returns the file path for retrieving data associated with the snapshot.
 * - `getMetadata()`: Returns the file path for retrieving metadata associated with the snapshot.
 * - `edit()`: Opens an editor for the snapshot, allowing modifications.
 * - `close()`: Closes the snapshot, releasing any resources held by it.
 */
interface DiskCache {

    /**
     * Null means no editor is available for the key, so nothing may be written. The key is used as
     * given here; DiskCacheImpl hashes it.
     */
    fun openEditor(key: String): Editor?

    fun get(key: String): Snapshot?

    /**
     * Represents a snapshot of a cached item.
     *
     * A snapshot provides access to the data and metadata of a cached item.
     * It allows you to:
     * - Retrieve the [Path] to the data.
     * - Retrieve the [Path] to the metadata.
     * - Open an [Editor] to modify the cached item.
     *
     * Snapshots should be closed when no longer needed to release system resources.
     */
    interface Snapshot {

        // Data and metadata live in separate files, so each needs its own read.
        fun getData(): Path

        fun getMetadata(): Path

        // Null when no editor can be opened; the snapshot must still be closed.
        fun edit(): Editor?

        fun close()
    }

    /**
     * Represents an editor for modifying a cached item.
     *
     * An editor provides methods for:
     * - Retrieving the [Path] to the data.
     * - Retrieving the [Path] to the metadata.
     * - Committing changes to the cache and creating a new snapshot.
     * - Aborting the edit and discarding any changes.
     */
    interface Editor {

        fun getData(): Path

        fun getMetadata(): Path

        /**
         * Null when no snapshot results, so callers must check before reading.
         */
        fun commit(): Snapshot?

        fun abort()
    }

    /**
     * Paths from editors and snapshots are read and written through this file system.
     */
    fun getFileSystem(): FileSystem
}
