package playermodel

import io.reactivex.Observable

/**
 * What a player tells its plugins besides the position streams: its position, in content time
 * or in stream time, and whether it is playing.
 */
interface PlayerInfoSource {
    fun getPlayerPosition(inContentTime: Boolean): Long

    fun isPlaying(): Observable<Boolean>
}
