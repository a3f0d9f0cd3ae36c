package com.cytario.tourmalet.watchfeature.luna.ui

import app.deeplink.RaceScreenDependencies

/**
 * The view models a race screen hands to the views it hosts: the view-model hosts read them under
 * this name, the screens implement them as RaceScreenDependencies.
 */
typealias SiteBuilderViewModelsDelegate = RaceScreenDependencies
