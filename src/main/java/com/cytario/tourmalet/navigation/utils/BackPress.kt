package com.cytario.tourmalet.navigation.utils

/**
 * Implemented by a screen whose nav config is CustomBack; the host activity hands it the back
 * press.
 */
interface BackPressHandler {
    fun performBackPress()
}

/**
 * Marks a screen on which the host activity ignores the back button.
 */
interface IgnoreBackPress
