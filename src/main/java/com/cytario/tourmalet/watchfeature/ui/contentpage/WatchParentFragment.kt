/*
 * Hosts the race viewing screen. It injects its own dependencies, loads the race named by the
 * navigation arguments into a WatchViewModel shared with the activity, and places a WatchFragment
 * inside its own container through the activity's fragment manager. When the view model reports a
 * new race event, the hosted fragment is removed, the event is selected and a fresh WatchFragment
 * is added. Destroying this view removes the hosted fragment again.
 */
package com.cytario.tourmalet.watchfeature.ui.contentpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.tourmalet.base.extensions.observe
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.watchfeature.BR
import com.cytario.tourmalet.watchfeature.databinding.WatchParentFragmentBinding
import com.cytario.tourmalet.watchfeature.di.WatchComponent
import com.cytario.tourmalet.watchfeature.ui.watch.WatchFragment
import com.cytario.tourmalet.watchfeature.ui.watch.WatchViewModel
import javax.inject.Inject

class WatchParentFragment : Fragment() {

    @Inject
    lateinit var watchViewModelFactory: ViewModelProvider.Factory

    val navArgs: WatchParentFragmentArgs by navArgs()

    // Shared with the activity so the hosted WatchFragment sees the same instance
    private val watchViewModel: WatchViewModel by activityViewModels(
        factoryProducer = { watchViewModelFactory }
    )

    private lateinit var binding: WatchParentFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before onCreateView first reads watchViewModel. The
        // delegate's factory producer reads the lateinit watchViewModelFactory, so touching the
        // view model earlier would fail on an uninitialized property.
        WatchComponent
            .builder()
            .coreAppModule(CoreAppModule.provide(requireContext().applicationContext))
            .configurationsModule(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WatchParentFragmentBinding.inflate(inflater, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            // The lifecycle owner set just above lets data binding follow viewState only while
            // this view is alive.
            setVariable(BR.viewState, watchViewModel.viewState)
            showWatchFragment()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The child was added to the activity's fragment manager, not this fragment's, so it
        // outlives this view unless it is removed here.
        removeWatchFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        watchViewModel.loadRace(
            raceId = navArgs.raceId,
            videoId = navArgs.videoId
        )
        // Each new race event rebuilds the hosted WatchFragment through replaceRaceEvent.
        observe(watchViewModel.raceEventChange, ::replaceRaceEvent)
    }

    private fun showWatchFragment() {
        // The tag WatchFragment is how removeWatchFragment finds this instance later.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(binding.watchFragmentContainer.id, WatchFragment(), "WatchFragment")
            .commit()
    }


    private fun removeWatchFragment() {
        requireActivity().supportFragmentManager.apply {
            // Does nothing when no fragment with that tag is found. commitAllowingStateLoss lets
            // the removal go through even after the activity state was saved.
            findFragmentByTag("WatchFragment")
                ?.let { fragment ->
                    beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
                }
        }
    }

    /**
     * The old fragment is removed first and the event is selected before the new WatchFragment is
     * created, so the new instance starts against the updated selection in the shared view model.
     */
    private fun replaceRaceEvent(event: String) {
        removeWatchFragment()
        watchViewModel.selectRaceEvent(event = event)
        showWatchFragment()
    }
}
