/*
 * Room DAO for queued uploads and their objects. Inserts return the new row IDs, updates return
 * the number of rows changed, and the lookup loads an upload with its objects.
 */
package app.upload2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class QueuedUploadDao {

    /**
     * The transaction makes the upload row and its related object rows come from one consistent
     * read.
     */
    @Transaction
    @Query(
        "SELECT *" +
            " FROM queuedupload" +
            " WHERE queuedUploadId = :id" +
            " LIMIT 1"
    )
    abstract fun getUploadById(id: Long): UploadWithObjects?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertUpload(upload: QueuedUpload): Long

    @Insert
    abstract fun insertUploadObjects(vararg uploadObject: UploadObject): Array<Long>?

    @Update
    abstract fun updateUpload(upload: QueuedUpload): Int

    @Update
    abstract fun updateUploadObject(uploadObject: UploadObject): Int
}
