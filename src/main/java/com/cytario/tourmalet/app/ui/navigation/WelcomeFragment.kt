/*
 * Shows a fullscreen welcome layout and tells a ProfileActions host to share once the view exists.
 * About 1.5 seconds after construction, it tells the host to follow and pops itself off the
 * navigation back stack.
 */
package com.cytario.tourmalet.app.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.BaseFragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile3.ProfileActions
import com.cytario.tourmalet.R

/**
 * Fullscreen welcome screen that closes itself after a short delay.
 */
class WelcomeFragment : BaseFragment() {

    init {
        // The close timer starts when the fragment is constructed, not when its view is shown.
        launchCloseDelay()
    }

    override val mode: Mode
        get() = Mode.Fullscreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A host activity that is not ProfileActions gets no share call.
        super.onViewCreated(view, savedInstanceState)

        (activity as? ProfileActions)?.onShare()
    }

    private fun launchCloseDelay() {
        // lifecycleScope cancels the wait if the fragment is destroyed first, so neither follow
        // nor pop then happens.
        lifecycleScope.launch {
            delay(CLOSE_DELAY)

            withContext(Dispatchers.Main) {
                (activity as? ProfileActions)?.onFollow()
                NavHostFragment.findNavController(this@WelcomeFragment)
                    .popBackStack()
            }
        }
    }

    private companion object {
        /**
         * In milliseconds, so 1500 gives 1.5 seconds.
         */
        private const val CLOSE_DELAY = 1500L
    }

}
