/*
 * Returns a new MediaMetadataCompat builder on each call, so builds share no state.
 */
package app.mediasession

import android.support.v4.media.MediaMetadataCompat

class MetadataBuilderProvider {
    fun newBuilder() = MediaMetadataCompat.Builder()
}
