package playersession

import dagger.Component

/**
 * The player-session graph the watch screens are built with (App hands DaggerPlayerSessionComponent.create()
 * to the watch component); it takes nothing from outside.
 */
@Component
interface PlayerSessionComponent
