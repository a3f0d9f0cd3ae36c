/*
 * Shows the fragment_welcome layout as a short splash, then navigates up. The timer starts in init
 * via launchWhenCreated, whose block waits until the lifecycle is at least CREATED.
 */
package com.cytario.tourmalet.baseui.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.cytario.tourmalet.baseui.R
import com.cytario.tourmalet.navigation.fragment.FragmentNavigation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class WelcomeFragment : BaseFragment2() {

    override val navigationTarget: FragmentNavigation.Target
        get() = FragmentNavigation.Target.Welcome

    init {
        // Show the welcome screen for one second, then leave it
        lifecycleScope.launchWhenCreated {
            delay(1000)
            // Runs on the main thread, where navigation calls belong.
            withContext(Dispatchers.Main) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    companion object {

    }
}
