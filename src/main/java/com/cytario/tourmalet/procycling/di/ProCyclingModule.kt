/*
 * Registers the pro-cycling view models with Dagger. Each @Binds @IntoMap method adds one view
 * model to a map of ViewModel under its class key, and MapViewModelFactory is exposed as the
 * ViewModelProvider.Factory. The module is abstract and builds nothing itself; Dagger supplies
 * each bound instance.
 */
package com.cytario.tourmalet.procycling.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.factory.MapViewModelFactory
import com.cytario.tourmalet.procycling.bikes.BikesViewModel
import com.cytario.tourmalet.procycling.bikes.details.BikeDetailsViewModel
import com.cytario.tourmalet.procycling.riders.RidersViewModel
import com.cytario.tourmalet.procycling.riders.details.RiderDetailsViewModel
import com.cytario.tourmalet.procycling.section.ProSectionViewModel
import com.cytario.tourmalet.procycling.teams.TeamsViewModel
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsViewModel
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/**
 * The map key annotation: its class value becomes the key under which a bound view model is
 * stored, one entry per class. Binding two view models under the same class makes Dagger reject
 * the graph.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/** The pro-cycling view models, created through the shared map factory by their class. */
@Module
abstract class ProCyclingModule {

    @Binds
    abstract fun bindViewModelFactory(factory: MapViewModelFactory): ViewModelProvider.Factory

    /**
     * The key class and the parameter type match, so a lookup by ProSectionViewModel's class finds
     * that view model.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProSectionViewModel::class)
    abstract fun bindProSectionViewModel(viewModel: ProSectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BikesViewModel::class)
    abstract fun bindBikesViewModel(viewModel: BikesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RidersViewModel::class)
    abstract fun bindRidersViewModel(viewModel: RidersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TeamsViewModel::class)
    abstract fun bindTeamsViewModel(viewModel: TeamsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TeamDetailsViewModel::class)
    abstract fun bindTeamDetailsViewModel(viewModel: TeamDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BikeDetailsViewModel::class)
    abstract fun bindBikeDetailsViewModel(viewModel: BikeDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RiderDetailsViewModel::class)
    abstract fun bindRiderDetailsViewModel(viewModel: RiderDetailsViewModel): ViewModel
}
