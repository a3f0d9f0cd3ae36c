/*
 * Shows a race heading driven by a ReplayViewModel and sends two button presses to the activity's
 * current race-detail fragment through WatchHostBridge. Each time the view is attached to a
 * window, it checks the host's NavigationTarget for a geo block, wires both buttons and starts
 * collecting the race title flow into the heading. The primary button ends in the host's onClose
 * and the secondary in its onBack, and with no host both do nothing.
 */
package app.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding.ScreenBinding
import app.navigation3.NavigationTarget
import replay.ReplayViewModel
import app.viewmodel.host.ReplayViewModelHost
import app.viewmodel.host.ReplayViewModelHostImpl
import com.cytario.teide.infrastructure.extensions.observeIn
import app.state4.PlaceholderContent as RaceTitleState
import kotlinx.coroutines.flow.onEach

class RaceHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val viewModelsProvider: ReplayViewModelHost = ReplayViewModelHostImpl(context as FragmentActivity)
) : FrameLayout(context, attrs, defStyleAttr), ReplayViewModelHost by viewModelsProvider {

    private val hostBridge = WatchHostBridge(context as FragmentActivity)
    private val binding: ScreenBinding = ScreenBinding.inflate(LayoutInflater.from(context), this, true)
    override val viewModel: ReplayViewModel = viewModelsProvider.viewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a re-attached view repeats the geo check, resets both click
        // listeners and calls observeIn again.
        initialize()
    }

    fun getGeoRestrictedVideoId(): NavigationTarget = hostBridge.getPlaybackState()

    fun onPrimaryAction() {
        hostBridge.pausePlayback()
    }

    fun onSecondaryAction() {
        hostBridge.resumePlayback()
    }

    private fun showGeoRestriction() {
        val target = getGeoRestrictedVideoId()
        if (target is NavigationTarget.GeoBlocked) {
            viewModel.onGeoRestricted(target.videoId)
        }
    }

    private fun initialize() {
        showGeoRestriction()
        setupSecondaryClick()
        setupPrimaryClick()
        observeRaceTitle()
    }

    private fun observeRaceTitle() {
        val owner = findViewTreeLifecycleOwner()
        // Without a lifecycle owner in the view tree the title flow is not collected at all.
        owner?.let {
            val raceTitleFlow = viewModel.raceTitleFlow().onEach(::onRaceTitleStateChange)
            raceTitleFlow.observeIn(it)
        }
    }

    private fun onRaceTitleStateChange(placeholder: RaceTitleState) {
        // Other states keep whatever heading was shown last.
        if (placeholder is RaceTitleState.DataContent) {
            binding.heading.text = placeholder.data
        }
    }

    private fun setupPrimaryClick() {
        binding.primaryButton.setOnClickListener(::onPrimaryClick)
    }

    private fun onPrimaryClick(view: View) {
        onPrimaryAction()
    }

    private fun setupSecondaryClick() {
        binding.secondaryButton.setOnClickListener(::onSecondaryClick)
    }

    private fun onSecondaryClick(view: View) {
        onSecondaryAction()
    }
}
