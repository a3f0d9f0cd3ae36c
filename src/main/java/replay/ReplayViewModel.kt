package replay

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The race screens' replay view model: the watch fragments create it through their injected
 * view model factory and hand it on as RaceScreenDependencies.analytics.
 */
class ReplayViewModel @Inject constructor() : ViewModel()
