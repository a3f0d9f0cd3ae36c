/*
 * Adapts a DiskLruCache to the DiskCache interface. Every caller key is hashed before it reaches
 * the underlying cache. The editors and snapshots that come back are wrapped so callers only see
 * two paths per entry: a metadata file and a data file. A null from the underlying edit, get or
 * commit is passed on as null. Committing an editor yields a snapshot wrapper, and a snapshot's
 * edit() yields an editor wrapper, so callers switch between reading and writing without touching
 * DiskLruCache types.
 */
package app.disk

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import kotlinx.coroutines.CoroutineDispatcher

class DiskCacheImpl(
    private val maxSize: Long,
    private val directory: Path,
    private val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCache {

    /**
     * Built from the constructor properties through their getters; those are assigned before this
     * initializer runs. VALUE_COUNT of 2 matches the two file indexes the wrappers use.
     */
    private val diskLruCache =
        DiskLruCache(
            fileSystem = getFileSystem(),
            directory = getDirectory(),
            maxSize = getMaxSize(),
            appVersion = APP_VERSION,
            valueCount = VALUE_COUNT,
            cleanupDispatcher = cleanupDispatcher,
        )

    /**
     * SHA-256 hex turns a key of any length or content into a 64-character lowercase hex name, so
     * the same key always maps to the same entry.
     */
    private val cacheKey: (key: String) -> String = { key ->
        key.encodeUtf8().sha256().hex()
    }

    override fun openEditor(key: String): DiskCache.Editor? {
        val ditoEditor = diskLruCache.edit(cacheKey(key))
        return ditoEditor?.let { snapShot -> CacheEditorWrapper(snapShot) }
    }

    override fun get(key: String): DiskCache.Snapshot? {
        val diskSnapShot = diskLruCache.get(cacheKey(key))
        return diskSnapShot?.let { snapshot -> CacheSnapshotWrapper(snapshot) }
    }

    private class CacheEditorWrapper(private val editor: DiskLruCache.DiskEditor) :
        DiskCache.Editor {

        override fun getData(): Path {
            // Value index 1 holds the data file
            return editor.file(1)
        }

        override fun getMetadata(): Path {
            // Value index 0 holds the metadata file
            return editor.file(0)
        }

        /**
         * Returns the committed entry as a snapshot wrapper, or null when the underlying commit
         * returns null.
         */
        override fun commit(): DiskCache.Snapshot? {
            val diskSnapShot = editor.commit()
            return diskSnapShot?.let { snapshot -> CacheSnapshotWrapper(snapshot) }
        }

        override fun abort() {
            editor.abort()
        }
    }

    /**
     * Uses the same layout as the editor: index 0 is metadata and index 1 is data.
     */
    private class CacheSnapshotWrapper(private val snapshot: DiskLruCache.DiskSnapshot) :
        DiskCache.Snapshot {

        override fun getData(): Path {
            return snapshot.file(1)
        }

        override fun getMetadata(): Path {
            return snapshot.file(0)
        }

        /**
         * A null from the underlying edit() is returned as null rather than wrapped.
         */
        override fun edit(): DiskCache.Editor? {
            val diskEditor = snapshot.edit()
            return diskEditor?.let { editor -> CacheEditorWrapper(editor) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    fun getDirectory(): Path = directory

    fun getMaxSize(): Long = maxSize

    override fun getFileSystem(): FileSystem = fileSystem

    companion object {
        private const val APP_VERSION: Int = 1
        private const val VALUE_COUNT = 2
    }
}
