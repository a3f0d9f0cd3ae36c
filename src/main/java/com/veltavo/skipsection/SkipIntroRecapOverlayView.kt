/*
 * Provides a player overlay with one button that skips either the intro or the recap. A RalvaTro
 * presenter is resolved from the container's root scope, with this view passed as a parameter, and
 * does the work. The presenter's section callbacks set the button label and move focus to the
 * button. attachPlayer hands the player to the presenter and wires the click. On detach the view
 * releases the presenter.
 */
package com.veltavo.skipsection

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.z_2
import container.DependencyContainer
import app.di12.KoinHolder
import parameters.holdParameters
import platform.PlatformTools
import app.playback.MainThreadPoster
import player.LayoutIds
import player.model.PlayerQueue
import player.model.PlayerStateSource
import app.player.control.PlayerController
import app.player2.Ids
import res.Integers
import res.Strings
import ralvatro.RalvaTro

internal class SkipIntroRecapOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    koinInstance: DependencyContainer = KoinHolder.getKoinInstance()
) : ConstraintLayout(context, attrs, defStyle), PlayerController, RalvaTro.RalvaTroView,
    z_2 {
    private val skipIntroRecapButton: Button by lazy { findViewById<Button>(Ids.skip_intro_recap_button) }

    // Resolved lazily from the root scope, with this view handed over as parameter
    private val presenter: RalvaTro by run {
        // Inside this run block, `this` is the view itself, so the presenter receives this view
        // when it is built.
        val parametersDefinition = { holdParameters(this) }
        val lazyMode = PlatformTools.defaultLazyMode()
        // The root scope is captured at construction, but resolve runs only on first access to
        // presenter.
        val rootScope = koinInstance.registry.rootScope
        lazy<RalvaTro>(lazyMode) { rootScope.resolve(RalvaTro::class, null, parametersDefinition) }
    }

    /**
     * Read on each click. Only the skip_recap label maps to SKIP_RECAP; any other text, such as
     * the skip_intro label, maps to SKIP_INTRO.
     */
    private val skipType: RalvaTro.SkipType
        get() =
            if (skipIntroRecapButton.text.toString() == resources.getString(Strings.skip_recap)) {
                RalvaTro.SkipType.SKIP_RECAP
            } else {
                RalvaTro.SkipType.SKIP_INTRO
            }

    override fun getSkipIntroRecapTimeOutInSeconds(): Int {
        return resources.getInteger(Integers.skip_intro_recap_timeout)
    }

    override fun onSkipIntroShown() {
        MainThreadPoster.post { skipIntroRecapButton.requestFocus() }
    }

    override fun onIntroSection() {
        skipIntroRecapButton.text = resources.getString(Strings.skip_intro)
        // Focus is requested after the label changes, so the button is focused with its new text.
        onSkipIntroShown()
    }

    override fun onRecapSection() {
        skipIntroRecapButton.text = resources.getString(Strings.skip_recap)
        onSkipIntroShown()
    }

    override fun <T> attachPlayer(player: T) where T : PlayerStateSource, T : PlayerQueue, T : LayoutIds {
        presenter.attachPlayer(player)
        // skipType is read at click time, so the label set by the latest section callback decides
        // which skip is sent.
        skipIntroRecapButton.setOnClickListener { presenter.onSkipClicked(skipType) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.release()
    }

    init {
        // This runs after the presenter property is set up, because the two run in source order.
        // The call forces the lazy resolve while the view is being built.
        presenter.observeOverlayReset()
    }
}
