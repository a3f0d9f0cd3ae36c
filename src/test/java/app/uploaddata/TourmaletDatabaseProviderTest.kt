package app.uploaddata

import android.database.sqlite.SQLiteConstraintException
import app.upload2.QueuedUpload
import app.upload2.QueuedUploadDao
import app.upload4.ReportType
import com.cytario.teide.uploaddata.data.datasource.TourmaletDatabase
import java.time.LocalDateTime
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.DeviceRunner
import org.robolectric.RuntimeEnvironment

/**
 * The uploads' queue (a queued upload reading back with its files is the profile picture's upload, in
 * BackgroundUploaderServiceTest): the database as the program's provider opens it on App.
 */
@RunWith(DeviceRunner::class)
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
    fun aSecondUploadToTheSameStorageReferenceIsRefused() {
        offMain { dao.insertUpload(upload("reports/1")) }

        val failure = runCatching { offMain { dao.insertUpload(upload("reports/1")) } }.exceptionOrNull()

        assertTrue(failure is ExecutionException && failure.cause is SQLiteConstraintException)
    }
}
