/*
 * Keeps a player's play flag, window index and position across Android state saving.
 * capturePlayerState copies those values from a live player into an InstanceState.
 * saveInstanceState wraps that state in a Bundle together with the caller's super state.
 * restoreInstanceState unpacks both from the Bundle, and restorePlayer pushes the values back into
 * a player. For saved values to be used, capture must run before save, and Bundle restore must run
 * before restorePlayer.
 */
package com.veltavo.exoplayer

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer

internal class ExoPlayerInstanceState {

    private var instanceState: InstanceState? = InstanceState()
    var shouldRestore: Boolean = false

    fun reset() {
        instanceState = InstanceState()
    }

    /**
     * The state must be the Bundle built by saveInstanceState. If the player entry is missing or
     * of another type, instanceState becomes null, and restorePlayer and capturePlayerState then
     * do nothing until reset.
     */
    fun restoreInstanceState(state: Parcelable?): Parcelable? {
        val restoredState = (state as Bundle)

        instanceState = restoredState.getParcelable<Parcelable>(INSTANCE_STATE_KEY_FOR_EXOPLAYER) as? InstanceState
        return restoredState.getParcelable(INSTANCE_STATE_KEY_FOR_SUPERSTATE)
    }

    fun restorePlayer(player: SimpleExoPlayer?, startPosition: Long?) {
        instanceState?.run {
            // playWhenReady is applied even when no seek happens, and a null startPosition also
            // skips the seek.
            player?.playWhenReady = playWhenReady

            // Seek back to the saved position only when playback would otherwise start from the beginning
            if (shouldRestore && startPosition == 0L && player != null) {
                player.seekTo(currentWindowIndex, currentPosition)
            }
        }
    }

    fun saveInstanceState(superSaveInstanceState: Parcelable?): Parcelable? =
        Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY_FOR_EXOPLAYER, instanceState)
            putParcelable(INSTANCE_STATE_KEY_FOR_SUPERSTATE, superSaveInstanceState)
        }

    fun capturePlayerState(player: SimpleExoPlayer?) {
        player?.run {
            instanceState?.playWhenReady = playWhenReady
            instanceState?.currentWindowIndex = currentWindowIndex
            instanceState?.currentPosition = currentPosition
        }
    }

    private data class InstanceState(
        var playWhenReady: Boolean = true,
        var currentWindowIndex: Int = 0,
        var currentPosition: Long = C.TIME_UNSET
    ) : Parcelable {

        /**
         * The field order here must match createFromParcel: the Boolean as an Int (1 or 0), then
         * the window index, then the position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (playWhenReady) 1 else 0)
            parcel.writeInt(currentWindowIndex)
            parcel.writeLong(currentPosition)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InstanceState> {
            override fun createFromParcel(parcel: Parcel): InstanceState {
                return InstanceState(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<InstanceState?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val INSTANCE_STATE_KEY_FOR_SUPERSTATE = "instance_state_key_for_super_state"
        private const val INSTANCE_STATE_KEY_FOR_EXOPLAYER = "instance_state_key_for_exo_player"
    }
}
