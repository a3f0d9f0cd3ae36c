// Job: BackgroundUploaderService, the upload that the profile editor's save schedules (UploadScheduler) for a new profile
// picture: from the program's start, the profile editor by its link, the picture picked from the device's photos, Save;
// App's WorkManager runs the service, which App's upload component fills in. Then its refusals.
package com.cytario.tourmalet.upload.data.service

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.workDataOf
import app.environment3.EnvironmentUrls
import app.upload2.QueuedUpload
import app.upload4.ReportType
import app.upload4.UploadStatus
import app.uploaddata.UploadDataComponentLocator
import app.upload3.UploadScheduler
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.profile.ui.EditProfileFragment
import contentserver.ContentServer
import host.DeviceRunner
import host.Program
import host.SocialScreens.Companion.await
import host.Uploader
import java.io.ByteArrayInputStream
import java.time.LocalDateTime
import kotlin.concurrent.thread
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ComposeTree

@RunWith(DeviceRunner::class)
class BackgroundUploaderServiceTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val work get() = WorkManager.getInstance(app)

    /** How the service's runs ended, once each has. */
    private fun finished(query: WorkQuery): List<WorkInfo.State>? = await {
        work.getWorkInfos(query).get().map { it.state }.takeIf { states -> states.isNotEmpty() && states.all { it.isFinished } }
    }

    @Test
    fun aNewProfilePictureIsUploadedOnceTheProfileIsSaved() {
        Uploader.online()
        val program = Program()
        // The display-name prompt's link to the profile editor.
        program.nav.navigate(Uri.parse("https://content.media.example/edit-profile?select_field=0"))
        val editor = ComposeTree(await { (program.fragment() as? EditProfileFragment)?.view }!!)

        // The picture's edit icon asks the system for a picture; the picker hands back a photo of the device's MediaStore.
        val photo = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "me.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })!!
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(byteArrayOf(1, 2, 3)) }
        editor.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val asked = shadowOf(program.main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        shadowOf(program.main).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(photo))
        editor.clickText(app.getString(R.string.save))

        assertEquals(listOf(WorkInfo.State.SUCCEEDED), finished(WorkQuery.fromTags(BackgroundUploaderService::class.java.name)))
    }

    @Test
    fun aReportWhoseFirstAttemptStoppedAfterItsStorageSessionBeganIsSentWhenScheduledAgain() {
        Uploader.online()
        // The first attempt stored the session that storage gave it; the object never reached the bucket.
        val report = QueuedUpload(content = "Not a bike", modified = LocalDateTime.now(), uploadType = ReportType.REPORT,
            firestoreStorageReference = "report-resumed", uploadStatus = UploadStatus.UPLOADING, postID = "post-2")
            .let { it.copy(firestoreSessionUri = "gs://${EnvironmentUrls.STORAGE_BUCKET_V3}/${it.bucketID}") }
        val dao = UploadDataComponentLocator.getUploadDataComponent(app).getUploadDataDao()
        var id = 0L
        thread { id = dao.insertUpload(report) }.join() // Room refuses queries on the main thread

        val run = UploadScheduler.scheduleUpload(id, app)
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), finished(WorkQuery.fromIds(run.id)))
    }

    @Test
    fun anUnknownUploadOrAnIdThatIsNoNumberFails() {
        Uploader.online()
        val unknown = UploadScheduler.scheduleUpload(404L, app)
        val noNumber = OneTimeWorkRequestBuilder<BackgroundUploaderService>().setInputData(workDataOf(BackgroundUploaderService.UPLOAD_ID to "8")).build()
        work.enqueue(noNumber)
        assertEquals(listOf(WorkInfo.State.FAILED, WorkInfo.State.FAILED), finished(WorkQuery.fromIds(unknown.id, noNumber.id)))
    }
}
