package com.cytario.tourmalet.upload.data.service

import android.app.Application
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.upload.usecase.UploadUseCase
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import playerhost.PlayerOverlayProvider
import upload2.UploadServiceInjector
import uploader.domain.UploadResult

/** An application that provides the upload injector, as App does; its use case records what the worker asks. */
class UploaderTestApp : Application(), PlayerOverlayProvider {
    val asked = mutableListOf<Pair<Long, File>>()
    var result: UploadResult = UploadResult.Success

    override fun createUploadServiceInjector() = object : UploadServiceInjector {
        override fun inject(service: BackgroundUploaderService) {
            service.uploadUseCase = object : UploadUseCase {
                override suspend fun execute(uploadID: Long, internalStorageDir: File): UploadResult {
                    asked += uploadID to internalStorageDir
                    return result
                }
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = UploaderTestApp::class)
class BackgroundUploaderServiceTest {

    private val app = RuntimeEnvironment.getApplication() as UploaderTestApp

    @Before
    fun startWorkManager() {
        val now = Executor { it.run() }
        val configuration = Configuration.Builder()
            .setExecutor(now)
            .setTaskExecutor(now)
            .setClock { SystemClock.uptimeMillis() }
            .setDefaultProcessName(app.packageName)
            .build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now)))
    }

    /** WorkManager runs the worker for an enqueued request, as it does once the upload scheduler has queued it. */
    private fun enqueue(vararg input: Pair<String, Any>): WorkRequest =
        OneTimeWorkRequestBuilder<BackgroundUploaderService>().setInputData(workDataOf(*input)).build()
            .also { WorkManager.getInstance(app).enqueue(it) }

    /** The worker uploads off the main thread: waits (up to 10 s) for it to finish. */
    private fun stateOf(request: WorkRequest): WorkInfo.State {
        repeat(1000) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
            val state = runBlocking { WorkManager.getInstance(app).getWorkInfoByIdFlow(request.id).first()!!.state }
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        return WorkInfo.State.RUNNING
    }

    @Test
    fun aScheduledUploadRunsTheUploadInTheFilesDir() {
        val request = enqueue(BackgroundUploaderService.UPLOAD_ID to 7L)
        assertEquals(WorkInfo.State.SUCCEEDED, stateOf(request))
        assertEquals(listOf(7L to app.filesDir), app.asked)
    }

    @Test
    fun aFailedUploadOrAMissingIdFails() {
        app.result = UploadResult.Failure(RuntimeException("offline"))
        assertEquals(WorkInfo.State.FAILED, stateOf(enqueue(BackgroundUploaderService.UPLOAD_ID to 8L)))

        // An id that isn't a Long is refused before the upload runs.
        assertEquals(WorkInfo.State.FAILED, stateOf(enqueue(BackgroundUploaderService.UPLOAD_ID to "8")))
        assertEquals(WorkInfo.State.FAILED, stateOf(enqueue()))
        assertEquals(listOf(8L), app.asked.map { it.first })
    }
}
