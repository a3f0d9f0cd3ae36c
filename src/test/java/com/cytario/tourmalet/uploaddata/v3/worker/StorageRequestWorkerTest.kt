package com.cytario.tourmalet.uploaddata.v3.worker

import android.app.Application
import android.net.Uri
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.upload.UploadEventLogger
import app.upload.UploadMediaParameters
import app.uploadstorage.FileUploader
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retry.RetryableException
import worker.StorageUploadWorkerFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageRequestWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val logged = mutableListOf<String>()
    private var uploads = 0
    private var refusals = 0

    /** The uploader as the app builds it over Firebase Storage (here its stand-in). */
    private val uploader = object : FileUploader {
        private val storage = FirebaseStorage.getInstance(
            FirebaseApp.getApps(app).firstOrNull { it.name == "uploads" } ?: FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApiKey("key").setApplicationId("1:0:android:0").setProjectId("local").build(),
                "uploads"
            ),
            "gs://uploads"
        )

        override suspend fun uploadFile(uri: Uri, filePath: String, currentProgress: (Double) -> Unit): UploadTask.TaskSnapshot {
            uploads++
            if (refusals-- > 0) throw RetryableException("storage busy")
            val task = storage.reference.child(filePath).putFile(uri, StorageMetadata.Builder().build())
            currentProgress(100.0)
            return task.result
        }
    }

    private val logger = object : UploadEventLogger {
        override fun logUploadStart(uploadMediaParameters: UploadMediaParameters) {
            logged += "start ${uploadMediaParameters.itemId} ${uploadMediaParameters.mediaId} ${uploadMediaParameters.uploadSessionId.value}"
        }
        override fun logUploadEnd(uploadMediaParameters: UploadMediaParameters) {
            logged += "end ${uploadMediaParameters.itemId}"
        }
    }

    @Before
    fun startWorkManager() {
        val now = Executor { it.run() }
        val configuration = Configuration.Builder()
            .setWorkerFactory(StorageUploadWorkerFactory(uploader, logger))
            .setExecutor(now)
            .setTaskExecutor(now)
            .setClock { SystemClock.uptimeMillis() }
            .setDefaultProcessName(app.packageName)
            .build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now)))
    }

    private fun run(vararg input: Pair<String, Any>): WorkInfo {
        val request = OneTimeWorkRequestBuilder<StorageRequestWorker>().setInputData(workDataOf(*input)).build()
        WorkManager.getInstance(app).enqueue(request)
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        return runBlocking { WorkManager.getInstance(app).getWorkInfoByIdFlow(request.id).first()!! }
    }

    private fun photo(): String {
        val file = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return Uri.fromFile(file).toString()
    }

    @Test
    fun aSliceIsUploadedAndReportsItsShare() {
        val info = run(
            "directory" to "post1", "fileName" to "photo.jpg", "fileUri" to photo(),
            "index" to 2, "sliceProgress" to 0.25f, "uploadSessionId" to "s1"
        )
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(0.25f to 2, info.outputData.getFloat("progress", 0f) to info.outputData.getInt("Index", -1))
        assertEquals(listOf("start post1 photo.jpg s1"), logged)
    }

    @Test
    fun missingInputFailsWithoutUploadingAndEchoesIt() {
        val info = run("directory" to "post1", "fileName" to "photo.jpg")
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals(listOf("post1", "photo.jpg", null), listOf("directory", "fileName", "fileUri").map { info.outputData.getString(it) })
        assertEquals(0 to listOf("end null"), uploads to logged)
    }

    @Test
    fun aBusyStorageIsRetriedTwiceThenGivenUp() {
        refusals = 1
        assertEquals(WorkInfo.State.SUCCEEDED, run("directory" to "post1", "fileName" to "photo.jpg", "fileUri" to photo()).state)
        assertEquals(2, uploads)

        refusals = 3
        uploads = 0
        val info = run("directory" to "post2", "fileName" to "photo.jpg", "fileUri" to photo())
        assertEquals(WorkInfo.State.FAILED to 3, info.state to uploads)
    }
}
