// Job: the report screen (ReportingFragment), as a post card's options sheet (CardOptionsFragment) opens it by its Report row,
// and the report's upload (BackgroundUploaderService, which App's WorkManager runs) to storage.
package com.cytario.tourmalet.app.ui.reporting

import android.content.Intent
import android.text.InputType
import androidx.databinding.DataBindingUtil
import app.databinding2.ReportingFragmentBinding
import app.navigation2.NavigationDirection
import app.upload2.QueuedUpload
import app.upload4.UploadStatus
import app.uploaddata.UploadDataComponentLocator
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cytario.tourmalet.upload.data.service.BackgroundUploaderService
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.feed.options.CardOptionsFragment
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.tap
import host.SocialScreens.Companion.texts
import host.Uploader
import kotlin.concurrent.thread
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * A report is queued in the app's upload database with the reasons still ticked, the screen closes and the report is sent to storage;
 * a second report, on another card, is queued in a row of its own and sent too.
 */
@RunWith(DeviceRunner::class)
class ReportingFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    @Test
    fun theCardOptionsReportRowOpensTheReportWhichQueuesTheTickedReasonsClosesAndSendsTheReportAndASecondOne() {
        Uploader.online()
        // Anna opens Ben's post (the content server's) and its options.
        val screens = SocialScreens(Intent().putExtra("postID", "post-2"), "uid-anna")
        val card = screens.screen<SingleCardFragment>()
        card.navigate(NavigationDirection.CardOptionsDirection("uid-ben", "post-2"))
        val options = screens.screen<CardOptionsFragment>()
        tap(options.requireView(), options.getString(R.string.cardOptionsReport))
        val fragment = screens.screen<ReportingFragment>()
        val screen = DataBindingUtil.getBinding<ReportingFragmentBinding>(fragment.requireView())!!
        assertTrue(texts(screen.root).containsAll(listOf("Inappropriate content", "Violation of rights", "Spam", "Send report")))
        assertFalse(screen.submitButton.isEnabled)

        screen.thirdCheckBox.performClick() // Spam
        screen.secondCheckBox.performClick()
        screen.firstCheckBox.performClick() // Inappropriate content
        screen.secondCheckBox.performClick()
        await { screen.submitButton.isEnabled.takeIf { it } }
        // The details field is a multi-line text field, so the keyboard types text into it.
        assertEquals(InputType.TYPE_CLASS_TEXT, screen.reportContent.getEditText().inputType and InputType.TYPE_MASK_CLASS)
        screen.reportContent.getEditText().setText("Not a bike")
        screen.submitButton.performClick()
        await { (!fragment.isAdded).takeIf { it } }

        assertEquals(screens.main.getString(R.string.alertMessageYourReportWasSubmittedSuccessfully), ShadowToast.getTextOfLatestToast())
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val sent = await { work.getWorkInfosByTag(BackgroundUploaderService::class.java.name).get().singleOrNull()?.state?.takeIf { it.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, sent)
        val dao = UploadDataComponentLocator.getUploadDataComponent(RuntimeEnvironment.getApplication()).getUploadDataDao()
        var queued: QueuedUpload? = null
        thread { queued = dao.getUploadById(1)?.upload }.join() // Room refuses queries on the main thread
        assertEquals(
            listOf("post-2", null, null, "Not a bike", "spam, inappropriate", UploadStatus.COMPLETED),
            queued!!.run { listOf(postID, commentID, offenderFirebaseId, content, reportCategory, uploadStatus) }
        )

        // Her next report, on Cara's post.
        val next = SocialScreens(Intent().putExtra("postID", "post-3"), "uid-anna")
        next.screen<SingleCardFragment>().navigate(NavigationDirection.CardOptionsDirection("uid-cara", "post-3"))
        next.screen<CardOptionsFragment>().run { tap(requireView(), getString(R.string.cardOptionsReport)) }
        val second = next.screen<ReportingFragment>()
        DataBindingUtil.getBinding<ReportingFragmentBinding>(second.requireView())!!.run {
            secondCheckBox.performClick() // Violation of rights
            await { submitButton.isEnabled.takeIf { it } }
            submitButton.performClick()
        }
        await { (!second.isAdded).takeIf { it } }
        assertEquals(screens.main.getString(R.string.alertMessageYourReportWasSubmittedSuccessfully), ShadowToast.getTextOfLatestToast())
        await { work.getWorkInfosByTag(BackgroundUploaderService::class.java.name).get().takeIf { it.size == 2 && it.all { it.state.isFinished } } }
        thread { queued = dao.getUploadById(2)?.upload }.join()
        assertEquals(listOf("post-3", "violationOfRights", UploadStatus.COMPLETED), queued!!.run { listOf(postID, reportCategory, uploadStatus) })
    }
}
