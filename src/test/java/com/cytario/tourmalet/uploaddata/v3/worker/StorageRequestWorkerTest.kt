// Error paths of the post's photo upload (its job, a post's photos sent to storage, is in host/UploaderPostTest): the
// app's own scheduler (WorkManagerScheduler, as the post's upload calls it) and App's WorkManager, whose worker factory
// builds StorageRequestWorker over the app's Firebase Storage.
package com.cytario.tourmalet.uploaddata.v3.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.category.UploadSessionId
import app.uploadstorage.WorkManagerScheduler
import host.DeviceRunner
import host.Uploader
import java.io.File
import model.FailedPostItem
import model.FailedPostRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(DeviceRunner::class)
class StorageRequestWorkerTest {

    @Test
    fun aPhotoGoneBeforeItsUploadOrWithoutAnAddressFailsAndEchoesItsInput() {
        val app = RuntimeEnvironment.getApplication()
        Uploader.online()
        val gone = File(app.cacheDir, "gone.jpg").toURI().toString()
        WorkManagerScheduler(app).enqueue(
            FailedPostRequest("post1", listOf(FailedPostItem(gone, "gone.jpg"), FailedPostItem("", "blank.jpg"))),
            UploadSessionId("s1"),
        )

        val work = WorkManager.getInstance(app)
        fun finished() = work.getWorkInfos(WorkQuery.fromUniqueWorkNames("post1")).get().takeIf { all -> all.all { it.state.isFinished } }
        assertTrue(Uploader.waitUntil { finished() != null })
        // Neither is retried: each fails on its first run, handing back what it was given.
        assertEquals(
            listOf(listOf("post1", "gone.jpg", gone), listOf("post1", "blank.jpg", "")),
            finished()!!.sortedBy { it.outputData.getString("fileName") != "gone.jpg" }.map { info ->
                assertEquals(WorkInfo.State.FAILED to 1, info.state to info.runAttemptCount)
                listOf("directory", "fileName", "fileUri").map { info.outputData.getString(it) }
            },
        )
    }
}
