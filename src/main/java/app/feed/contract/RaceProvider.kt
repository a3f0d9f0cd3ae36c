package app.feed.contract

import app.details.RaceSource

interface RaceProvider {
    /**
     * Not suspending and not nullable, so a RaceSource is always returned.
     */
    fun getRaceSource(): RaceSource
}
