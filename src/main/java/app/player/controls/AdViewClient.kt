package app.player.controls

/**
 * The ad controls view a [PlayerPresenter] serves; the presenter is built with it from the
 * player session scope.
 */
interface AdViewClient
