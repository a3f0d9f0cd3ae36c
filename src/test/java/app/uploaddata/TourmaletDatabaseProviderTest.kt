package app.uploaddata

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import app.upload2.QueuedUpload
import app.upload2.QueuedUploadDao
import app.upload2.UploadObject
import app.upload4.ReportType
import app.upload4.UploadStatus
import com.cytario.teide.uploaddata.data.datasource.TourmaletDatabase
import java.time.LocalDateTime
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TourmaletDatabaseProviderTest {

    private val database: TourmaletDatabase =
        TourmaletDatabaseProvider().provideDatabase(RuntimeEnvironment.getApplication())
    private val dao: QueuedUploadDao = UploadDataDaoProvider().provideUploadDataDao(database)
    private val worker = Executors.newSingleThreadExecutor()
    private val time = LocalDateTime.of(2024, 5, 1, 10, 30, 15)

    // Room refuses queries on the main thread, which is the test's thread under Robolectric.
    private fun <T> offMain(block: () -> T): T = worker.submit(Callable(block)).get()

    private fun upload(reference: String) = QueuedUpload(
        content = "{}",
        created = time,
        modified = time,
        uploadType = ReportType.PROFILEIMG,
        firestoreStorageReference = reference
    )

    @After
    fun close() {
        database.close()
        worker.shutdown()
    }

    @Test
    fun aQueuedUploadReadsBackWithItsFiles() {
        val id = offMain { dao.insertUpload(upload("users/1/profile")) }
        offMain { dao.insertUploadObjects(UploadObject(path = "/files/a.jpg", queuedUploadId = id, modified = time)) }

        val stored = offMain { dao.getUploadById(id) }!!

        assertEquals(time, stored.upload!!.created)
        assertEquals(ReportType.PROFILEIMG, stored.upload!!.uploadType)
        assertEquals(UploadStatus.UNSTARTED, stored.upload!!.uploadStatus)
        assertEquals(listOf("/files/a.jpg"), stored.objects!!.map { it.path })
    }

    @Test
    fun aSecondUploadToTheSameStorageReferenceIsRefused() {
        offMain { dao.insertUpload(upload("reports/1")) }

        val failure = runCatching { offMain { dao.insertUpload(upload("reports/1")) } }.exceptionOrNull()

        assertTrue(failure is ExecutionException && failure.cause is SQLiteConstraintException)
    }
}
