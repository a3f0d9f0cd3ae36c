/*
 * Shows a welcome screen that hides the host's navigation while its view is up. After a 1.5-second
 * delay it shows the navigation again and navigates up. Both navigation calls go through
 * NavigationHost and do nothing if the activity does not implement it.
 */
package com.cytario.tourmalet.coreapp.navigation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cytario.tourmalet.coreapp.R
import com.cytario.tourmalet.coreapp.navigation.utils.NavigationHost
import com.cytario.tourmalet.navigation.fragment.BaseNavigationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeFragment : BaseNavigationFragment() {
    private companion object {}
    init {
        // The timer starts when the fragment is constructed, before any view exists, and
        // lifecycleScope cancels it if the fragment's lifecycle is destroyed first.
        launchCloseDelay()
    }

    private fun launchCloseDelay() {
        lifecycleScope.launch {
            delay(1500)
            withContext(Dispatchers.Main) {
                (activity as? NavigationHost)?.showNavigation()
                // Leaves by navigating up, so the destination beneath this one on the back stack
                // reappears.
                findNavController().navigateUp()
            }
        }
    }

    override fun navConfig(): BaseNavigationFragment.FragmentNavConfig = BaseNavigationFragment.FragmentNavConfig.Default

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_welcome, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NavigationHost)?.hideNavigation()
    }
}
