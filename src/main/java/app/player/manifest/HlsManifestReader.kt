/*
 * Exposes the tag lines of the HLS manifest's media playlist.
 */
package app.player.manifest

import com.google.android.exoplayer2.source.hls.HlsManifest

class HlsManifestReader(private val hlsManifest: HlsManifest) {
    fun getTags(): List<String> =
        hlsManifest.mediaPlaylist.tags
}
