/*
 * Supplies a RailsExperiment instance, imported here under the alias RaceSource.
 */
package app.feed.contract

import app.details.RailsExperiment as RaceSource

interface RaceProvider {
    fun getRaceSource(): RaceSource
}
