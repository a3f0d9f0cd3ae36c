/*
 * Declares the injection entry points that watch screens and the player activity call with
 * themselves. There is one overload per screen type, under the names inject, attachTo or attach,
 * and Kotlin picks the overload that matches the caller's static type. Builder is a fun interface,
 * so a lambda that returns an implementation can serve as the factory.
 */
package app.watch.inject

import app.zaldarex.WatchFeedFragment
import app.watch3.WatchTabbedContentFragment
import com.cytario.tourmalet.watchfeature.subscription.ui.view.SubscriptionFragment
import com.cytario.tourmalet.watchfeature.ui.EditorialContentFragment
import com.cytario.tourmalet.watchfeature.ui.PlayerActivity
import com.cytario.tourmalet.watchfeature.ui.WatchLandingFragment
import com.cytario.tourmalet.watchfeature.ui.luna.LunaContentFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.DalnoLorFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.RaceInfoFragment
import dalnolor.DalnoLorPageFragment

interface WatchFragmentInjector {
    fun inject(fragment: DalnoLorFragment)

    fun inject(fragment: RaceInfoFragment)

    fun inject(fragment: WatchLandingFragment)

    fun attachTo(fragment: LunaContentFragment)

    fun attachTo(fragment: WatchFeedFragment)

    fun inject(fragment: WatchTabbedContentFragment)

    fun attach(fragment: DalnoLorPageFragment)

    fun inject(editorialContent: EditorialContentFragment)

    fun inject(fragment: SubscriptionFragment)

    fun inject(activity: PlayerActivity)

    /**
     * It has a single abstract method, so a lambda can stand in for an implementation of this
     * builder.
     */
    fun interface Builder {
        fun build(): WatchFragmentInjector
    }
}
