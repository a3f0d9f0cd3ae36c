package app.disk

import android.os.StatFs
import java.io.File
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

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

    class Builder {
        // 캐시 사이즈
        // 파라미터 값으로 분수형이 전달될 경우 시스템 디스크 용량 기반으로 캐시 용량 계산
        // 계산된 용량은 설정된 minSize, maxSize 범위 내로 제한된다.
        // 계산된 용량이 정수형태로 전달되는 경우 고정 용량으로 간주 즉, 계산 과정을 거치지 않음
        // 디스크 캐시 디렉토리를 명시해야 사용할 수 있다.
        private var directory: Path? = null
        private var fileSystem: FileSystem = FileSystem.SYSTEM
        private var sizeFraction = 0.02
        private var minSize = 10 * 1024 * 1024L
        private var maxSize = 250 * 1024 * 1024L
        private var size = 0L
        private var dispatcher = Dispatchers.IO

        fun setDirectory(directory: Path) = apply { this.directory = directory }

        fun setDirectoryFile(directory: File) = setDirectory(directory.toOkioPath())

        fun build(): DiskCache {
            // Throws IllegalStateException when no directory was set.
            val directory = checkNotNull(directory) { "directory == null" }
            // A non-positive sizeFraction skips measuring the disk and uses the fixed size.
            val size = if (sizeFraction > 0) {
                try {
                    val file = directory.toFile()
                    // StatFs needs an existing path; the mkdir result is ignored because any
                    // failure is caught below.
                    file.mkdir()

                    val statFs = StatFs(file.absolutePath)
                    // Uses total disk capacity, not free space: 0.02 × 8 GiB gives about
                    // 171,798,691 bytes.
                    val target = (sizeFraction * statFs.blockCountLong * statFs.blockSizeLong).toLong()

                    target.coerceIn(minSize, maxSize)
                } catch (e: Exception) {
                    // Any failure while measuring the disk falls back to minSize, 10 MB.
                    minSize
                }
            } else size
            return DiskCacheImpl(size, directory, fileSystem, dispatcher)
        }
    }
}
