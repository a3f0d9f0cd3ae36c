package app.uploaddata

import android.database.sqlite.SQLiteDatabase
import app.upload2.QueuedUpload
import app.upload4.ReportType
import java.time.LocalDateTime
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.DeviceRunner
import org.robolectric.RuntimeEnvironment

/**
 * The uploads' queue (a queued upload reading back with its files is the profile picture's upload, in
 * BackgroundUploaderServiceTest; each report's own row, in ReportingFragmentTest): the database as the program's
 * provider opens it on App, over the queue that an install of the first version keeps.
 */
@RunWith(DeviceRunner::class)
class TourmaletDatabaseProviderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anInstallOfTheFirstVersionWhoseReportWasSentTakesTheNextReportAfterTheUpdate() {
        // The first version's queue as the install keeps it: its table with the unique index on the storage reference, the
        // sent report, and Room's mark of that schema at version 1.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("TourmaletDatabase").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `QueuedUpload` (`queuedUploadId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `uploadStatus` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `zippedPath` TEXT, `uploadType` TEXT NOT NULL, `firestoreStorageReference` TEXT NOT NULL, `firebaseID` TEXT, `firestoreSessionUri` TEXT, `bucketID` TEXT NOT NULL, `appVersionString` TEXT, `postID` TEXT, `commentID` TEXT, `offenderFirebaseId` TEXT, `reportCategory` TEXT, `profilePicture` TEXT, `categoryType` TEXT, `title` TEXT, `description` TEXT, `bikeSpecs` TEXT)")
            it.execSQL("CREATE UNIQUE INDEX `index_QueuedUpload_firestoreStorageReference` ON `QueuedUpload` (`firestoreStorageReference`)")
            it.execSQL("INSERT INTO `QueuedUpload` (`content`,`uploadStatus`,`created`,`modified`,`uploadType`,`firestoreStorageReference`,`bucketID`) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("{}", 3, 0, 0, "report", "reports", "sent"))
            it.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            it.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(?, ?)", arrayOf(42, "dc44e0f2027f8e9600eb77e39483f1ea"))
            it.version = 1
        }
        val database = TourmaletDatabaseProvider().provideDatabase(app)
        val dao = UploadDataDaoProvider().provideUploadDataDao(database)
        val worker = Executors.newSingleThreadExecutor()

        // Room refuses queries on the main thread, which is the test's thread under Robolectric.
        val next = QueuedUpload(content = "{}", modified = LocalDateTime.now(), uploadType = ReportType.REPORT, firestoreStorageReference = "reports")
        val id = worker.submit(Callable { dao.insertUpload(next) }).get()

        assertEquals(1L, id)
        database.close()
        worker.shutdown()
    }
}
