package app.tiles.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.mux.MuxPlugin

/**
 * What a PlayerContainerView is built with: the host's lifecycle owner, view-model store and
 * context, the view-model factory, whether the page load was a client deep link, and the player
 * analytics plugin.
 */
data class PlayerArguments(
    val lifecycleOwner: LifecycleOwner,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val context: Context,
    val viewModelFactory: ViewModelProvider.Factory,
    val isDeepLinked: Boolean,
    val playerAnalytics: MuxPlugin,
)
