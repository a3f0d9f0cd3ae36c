package app.disk

import android.os.StatFs
import fr0.c1_2
import java.io.Closeable
import java.io.File
import java.io.IOException
import app.stub.h_2
import app.stub.m0_2
import wo0.m_2

interface DiskCache {
    // 캐시 시스템이 기본적으로 사용하는 HARD 디스크 용량의 기본값은 값은 2%, 10MB ~ 250MB

    val fileSystem: h_2

    @Throws(IOException::class)
    fun edit(key: String): Editor?

    @Throws(IOException::class)
    operator fun get(key: String): Snapshot?

    interface Snapshot : Closeable {
        val data: m0_2

        val metadata: m0_2

        @Throws(IOException::class)
        fun edit(): Editor?
    }

    interface Editor {
        @get:Throws(IOException::class)
        val data: m0_2

        @get:Throws(IOException::class)
        val metadata: m0_2

        @Throws(IOException::class)
        fun commit(): Snapshot

        @Throws(IOException::class)
        fun abort()
    }

    class Builder {
        // 캐시 사이즈
        // 파라미터 값으로 분수형이 전달될 경우 시스템 디스크 용량 기반으로 캐시 용량 계산
        // 계산된 용량은 설정된 minSize, maxSize 범위 내로 제한된다.
        // 계산된 용량이 정수형태로 전달되는 경우 고정 용량으로 간주 즉, 계산 과정을 거치지 않음
        // 디스크 캐시 디렉토리를 명시해야 사용할 수 있다.
        private var directory: m0_2? = null
        private var fileSystem: h_2 = h_2.b
        private var sizeFraction = 0.02
        private var minSize = 10 * 1024 * 1024L
        private var maxSize = 250 * 1024 * 1024L
        private var size = 0L
        private var dispatcher = c1_2.b()

        fun setDirectory(directory: m0_2) = apply { this.directory = directory }

        fun setDirectoryFile(directory: File) = setDirectory(m0_2.a_2.d(m0_2.b, directory, false, 1, null))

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

                    m_2.o(target, minSize, maxSize)
                } catch (e: Exception) {
                    // Any failure while measuring the disk falls back to minSize, 10 MB.
                    minSize
                }
            } else size
            return RealDiskCache(size, directory, fileSystem, dispatcher)
        }
    }
}
