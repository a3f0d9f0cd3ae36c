package com.cytario.tourmalet.procycling.di

import com.cytario.tourmalet.domain.pro.ProCyclingRepository
import com.cytario.tourmalet.procycling.bikes.BikesFragment
import com.cytario.tourmalet.procycling.bikes.details.BikeDetailsFragment
import com.cytario.tourmalet.procycling.riders.RidersFragment
import com.cytario.tourmalet.procycling.riders.details.RiderDetailsFragment
import com.cytario.tourmalet.procycling.section.ProSectionFragment
import com.cytario.tourmalet.procycling.teams.TeamsFragment
import com.cytario.tourmalet.procycling.teams.bikes.TeamBikesFragment
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsFragment
import com.cytario.tourmalet.procycling.teams.riders.TeamRidersFragment
import config.remote.RemoteConfigReader
import dagger.BindsInstance
import dagger.Component

/**
 * Injects the pro-cycling screens: their view model factory and what they use beside it. The
 * content comes from the repository, and the social links' order from the remote config, that the
 * Application hands over.
 */
@Component(modules = [ProCyclingModule::class])
interface ProCyclingSubComponent {
    fun inject(fragment: ProSectionFragment)
    fun inject(fragment: BikesFragment)
    fun inject(fragment: RidersFragment)
    fun inject(fragment: TeamsFragment)
    fun inject(fragment: TeamBikesFragment)
    fun inject(fragment: TeamRidersFragment)
    fun inject(fragment: BikeDetailsFragment)
    fun inject(fragment: RiderDetailsFragment)
    fun inject(fragment: TeamDetailsFragment)

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance repository: ProCyclingRepository,
            @BindsInstance remoteConfigReader: RemoteConfigReader,
        ): ProCyclingSubComponent
    }
}
