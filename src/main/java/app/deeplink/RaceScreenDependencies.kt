/*
 * Bundles five view models a race screen needs. Each property's type is the view model it returns,
 * whatever the property name suggests.
 */
package app.deeplink

import replay.ReplayViewModel
import app.playerviewmodel.EditorialLandingViewModel
import app.playerviewmodel.HeroStandaloneViewModel
import app.playerviewmodel.SubscriptionCardsViewModel
import app.playerviewmodel.WhatCanIWatchViewModel

interface RaceScreenDependencies {
    val analytics: ReplayViewModel
    val session: WhatCanIWatchViewModel
    val settings: HeroStandaloneViewModel
    val router: SubscriptionCardsViewModel
    val cacheStore: EditorialLandingViewModel
}
