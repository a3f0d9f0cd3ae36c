package app.di4

import analytics.PlayerAnalytics
import android.os.Build
import androidx.lifecycle.ViewModel
import app.playerviewmodel.PlayerActivityViewModel
import app.playerviewmodel.ServiceFactory
import app.playerviewmodel.WatchFromStartViewModel
import app.res.LunaSdk
import app.watch.PlaybackCheckImpl
import app.watch3.TooltipPreferences
import app.feed.contract.SettingsStore
import com.cytario.tourmalet.procycling.di.ViewModelKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * PlayerActivity's own view model, looked up through the watch graph's map factory. Its analytics dispatch through
 * the Luna SDK's event handler (the one SearchEventHandler the SDK holds).
 */
@Module
object PlayerActivityViewModelModule {
    @Provides @IntoMap @ViewModelKey(PlayerActivityViewModel::class)
    fun providePlayerActivityViewModel(lunaSdk: LunaSdk, tooltipPreferences: TooltipPreferences): ViewModel =
        PlayerActivityViewModel(PlayerAnalytics(lunaSdk.previewRepository), tooltipPreferences, Build.VERSION.SDK_INT)

    /** The player view's watch-from-start check, on the watch settings store. */
    @Provides @IntoMap @ViewModelKey(WatchFromStartViewModel::class)
    fun provideWatchFromStartViewModel(store: SettingsStore): ViewModel =
        ServiceFactory.newInstance(PlaybackCheckImpl(store))
}
