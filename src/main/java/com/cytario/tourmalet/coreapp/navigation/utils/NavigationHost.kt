package com.cytario.tourmalet.coreapp.navigation.utils

/**
 * Implemented by the activity that holds the bottom navigation bar; screens ask it to show or hide
 * the bar.
 */
interface NavigationHost {
    fun showNavigation()

    fun hideNavigation()

    fun hideNavigationBar()
}
