/*
 * Contract for a suspending lookup of the starting navigation route.
 */
package app.luna3

interface InitialRouteProvider {
    suspend fun getInitialRoute(): String
}
