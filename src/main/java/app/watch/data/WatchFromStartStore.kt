/*
 * Contract for storing and reading one boolean watch-from-start flag.
 */
package app.watch.data

interface WatchFromStartStore {

    fun setWatchFromStart(watchFromStart: Boolean)

    fun getWatchFromStart(): Boolean
}
