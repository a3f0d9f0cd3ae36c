/*
 * Keeps ExoPlayer playback state (the play-when-ready flag, window index and position) across
 * Android instance-state saving. savePlayerState copies the live player values into an
 * InstanceState, and saveState wraps that with the superclass state in a Bundle. restoreState
 * unpacks both, and restorePlayback applies the values to a player. A separate playWhenReady flag,
 * set by setPlayWhenReady, decides whether restorePlayback also seeks.
 */
package app.player6

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer

class SavedPlaybackState() {

    private var instanceState: InstanceState? = InstanceState()
    private var playWhenReady: Boolean = false

    fun isPlayWhenReady(): Boolean {
        return playWhenReady
    }

    fun reset() {
        instanceState = InstanceState()
    }

    fun restoreState(restoredState: Parcelable?): Parcelable? {
        val bundle = restoredState as Bundle
        // If the bundle holds no InstanceState this becomes null, after which restorePlayback and
        // savePlayerState do nothing until reset is called.
        instanceState = bundle.getParcelable<Parcelable>(INSTANCE_STATE_KEY_FOR_EXO_PLAYER) as? InstanceState

        return bundle.getParcelable(INSTANCE_STATE_KEY_FOR_SUPER_STATE)
    }

    fun restorePlayback(exoPlayer: ExoPlayer?, startPositionMs: Long?) {
        if (instanceState == null) return

        exoPlayer?.playWhenReady = instanceState!!.playWhenReady

        // Seeks only when the separate flag is true and the caller passes exactly 0; a null
        // startPositionMs skips the seek.
        if (isPlayWhenReady() && startPositionMs == 0L) {
            exoPlayer?.seekTo(
                instanceState!!.currentWindowIndex,
                instanceState!!.currentPosition
            )
        }
    }

    fun saveState(superState: Parcelable?): Parcelable {
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY_FOR_EXO_PLAYER, instanceState)
            putParcelable(INSTANCE_STATE_KEY_FOR_SUPER_STATE, superState)
        }
    }

    fun savePlayerState(player: ExoPlayer?) {
        if (player == null) return

        // Records the player's current playWhenReady.
        instanceState?.playWhenReady = player.playWhenReady
        instanceState?.currentWindowIndex = player.currentWindowIndex
        instanceState?.currentPosition = player.currentPosition
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }

    /**
     * The defaults make a fresh state play when ready, from window 0, with an unset position.
     */
    private data class InstanceState(
        var playWhenReady: Boolean = true,
        var currentWindowIndex: Int = 0,
        var currentPosition: Long = C.TIME_UNSET
    ) : Parcelable {

        /**
         * Field order here must match the reads in createFromParcel; the Boolean is stored as 1 or
         * 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (playWhenReady) 1 else 0)
            out.writeInt(currentWindowIndex)
            out.writeLong(currentPosition)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InstanceState> {
            override fun createFromParcel(parcel: Parcel): InstanceState {
                return InstanceState(parcel.readInt() != 0, parcel.readInt(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<InstanceState?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val INSTANCE_STATE_KEY_FOR_EXO_PLAYER = "instance_state_key_for_exo_player"
        private const val INSTANCE_STATE_KEY_FOR_SUPER_STATE =
            "instance_state_key_for_super_state"
    }
}
