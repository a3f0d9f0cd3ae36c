/*
 * Keeps the flag in a caller-supplied map under one fixed key, so the map's lifetime and sharing
 * decide how long the value lasts.
 */
package app.watch.data

internal class WatchFromStartStoreImpl(
    private val mutableMap: MutableMap<String, Boolean>
) : WatchFromStartStore {

    override fun setWatchFromStart(watchFromStart: Boolean) {
        mutableMap[WATCH_FROM_START_KEY] = watchFromStart
    }

    override fun getWatchFromStart(): Boolean {
        // Returns false until a value has been set.
        return mutableMap[WATCH_FROM_START_KEY] ?: false
    }

    companion object {
        private const val WATCH_FROM_START_KEY = "watchFromStart"
    }
}
