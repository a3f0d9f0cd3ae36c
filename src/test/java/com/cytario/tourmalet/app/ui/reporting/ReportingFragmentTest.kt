// Job: the report screen (ReportingFragment), opened from the program's start by the nav action action_report_user (a card's or profile's report option).
package com.cytario.tourmalet.app.ui.reporting

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding2.ReportingFragmentBinding
import app.upload2.QueuedUpload
import app.uploaddata.UploadDataComponentLocator
import com.cytario.tourmalet.R
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import contentserver.ContentServer
import host.DeviceRunner
import host.Program
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A report is queued in the app's upload database with the reasons still ticked, then the screen closes. */
@RunWith(DeviceRunner::class)
class ReportingFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    @Test
    fun submittingQueuesTheReportWithTheTickedReasonsAndCloses() {
        val graph = Program()
        val start = graph.nav.currentDestination!!.id
        val fragment = graph.open(R.id.action_report_user, bundleOf("postId" to "post-2", "offenderFirebaseId" to "uid-ben"))
        val screen = DataBindingUtil.getBinding<ReportingFragmentBinding>(fragment.requireView())!!
        assertFalse(screen.submitButton.isEnabled)

        screen.firstCheckBox.performClick()
        screen.secondCheckBox.performClick()
        screen.firstCheckBox.performClick()
        graph.idle()
        assertTrue(screen.submitButton.isEnabled)
        screen.reportContent.getEditText().setText("Not a bike")
        screen.submitButton.performClick()
        graph.idle { graph.nav.currentDestination?.id == start }

        assertEquals(graph.main.getString(R.string.alertMessageYourReportWasSubmittedSuccessfully), ShadowToast.getTextOfLatestToast())
        assertEquals(start, graph.nav.currentDestination?.id)
        val dao = UploadDataComponentLocator.getUploadDataComponent(RuntimeEnvironment.getApplication()).getUploadDataDao()
        var queued: QueuedUpload? = null
        thread { queued = dao.getUploadById(1)?.upload }.join() // Room refuses queries on the main thread
        assertEquals(
            listOf("post-2", null, "uid-ben", "Not a bike", "violationOfRights"),
            queued!!.run { listOf(postID, commentID, offenderFirebaseId, content, reportCategory) }
        )
    }
}
