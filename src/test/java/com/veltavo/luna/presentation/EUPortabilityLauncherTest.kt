// Job: EUPortabilityLauncher (manifest activity): opens web sign-in for result and hands its outcome to the EU-portability state.
package com.veltavo.luna.presentation

import account.PurchaseResult
import android.app.Activity
import android.content.Intent
import app.di11.KoinSetup
import app.presentation.EuPortabilityStateHolder
import host.DeviceRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import page.viewmodel.CompletionState
import page.viewmodel.StateMarker

@RunWith(DeviceRunner::class)
class EUPortabilityLauncherTest {

    companion object {
        /** The content API's stand-in runs while the app starts, as for the other tests through App. */
        @JvmStatic @org.junit.BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @org.junit.AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    /** Starts the launcher in the app, returns it with the sign-in request it made and the states it reports. */
    private fun launch(): Triple<EUPortabilityLauncher, Intent, List<PurchaseResult>> {
        val states = mutableListOf<PurchaseResult>()
        KoinSetup.koin.get<EuPortabilityStateHolder>().observeState().subscribe { states.add(it) }
        val activity = Robolectric.buildActivity(EUPortabilityLauncher::class.java).setup().get()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LunaWebAuthActivity::class.java.name, started.intent.component?.className)
        assertEquals(101, started.requestCode)
        assertTrue(started.intent.getSerializableExtra("LAUNCH_MODE") is StateMarker.Display)
        return Triple(activity, started.intent, states)
    }

    @Test
    fun aCompletedSignInIsConfirmedAndTheLauncherCloses() {
        val (activity, request, states) = launch()
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("COMPLETION_STATUS", CompletionState.Completed))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<PurchaseResult>(PurchaseResult.Confirmed), states)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCancelledSignInIsReportedCancelledAndAnOkWithoutStatusChangesNothing() {
        val (activity, request, states) = launch()
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        ShadowLooper.idleMainLooper()
        assertTrue(states.isEmpty())
        assertFalse(activity.isFinishing)

        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<PurchaseResult>(PurchaseResult.Cancelled), states)
        assertTrue(activity.isFinishing)
    }
}
