package app.locale

import app.locale3.LocaleSource

/**
 * What the navigation graph (app.di4.NavigationComponent) takes from outside for the app's
 * language: the saved language and country.
 */
interface LocaleComponent {
    fun localeSource(): LocaleSource
}
