/*
 * Declares a cast AudioHandler around a CastTrackSource; its body declares no members.
 */
package cast.handlers

import app.cast.tracks.CastTrackSource

class CastAudioHandler(
    private val castAudioHandler: CastTrackSource
) : AudioHandler
