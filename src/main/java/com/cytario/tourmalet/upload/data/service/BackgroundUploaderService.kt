/*
 * A WorkManager CoroutineWorker that uploads one item identified by a Long id taken from its input
 * data. The upload use case is injected in init from a component resolved through the Application.
 * doWork runs on the IO dispatcher and returns failure when the id is missing. Otherwise it runs
 * the use case against the app's files directory and returns success only for
 * UploadResult.Success.
 */
package com.cytario.tourmalet.upload.data.service

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType
import app.upload5.UploadComponentAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import uploader.domain.UploadResult
import app.upload.usecase.UploadUseCase

class BackgroundUploaderService(appContext: Context, private val params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * This is set by inject() in init, so doWork can rely on it.
     */
    lateinit var uploadUseCase: UploadUseCase

    init {
        UploadComponentAccessor
            .resolveUploadComponent(applicationContext as Application)
            .inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext with(params.inputData) {
            // This also checks the type, so an id stored as an Int counts as missing and fails.
            if (!hasKeyWithValueOfType<Long>(UPLOAD_ID)) {
                return@with Result.failure()
            } else {
                val uploadId = getLong(UPLOAD_ID, -1)
                Logger.log("BackgroundUploaderService $uploadId")
                val uploadResult = uploadUseCase.execute(uploadId, applicationContext.filesDir)
                Logger.log("BackgroundUploaderService $uploadResult")
                // Every non-Success result maps to failure rather than retry, so WorkManager does
                // not run this work again.
                if (uploadResult is UploadResult.Success) Result.success() else Result.failure()
            }
        }
    }

    companion object {
        const val UPLOAD_ID = "UPLOAD_ID"
    }
}
