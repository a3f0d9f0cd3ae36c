/*
 * Builds the ExoPlayer instance from the scope's Context and DefaultTrackSelector.
 */
package app.di12

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl as PlayerLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The load control is a DefaultLoadControl built with all of its builder defaults. Track selection
 * comes from whatever DefaultTrackSelector the scope resolves.
 */
internal val ExoPlayerDefinition: Function2<Scope, ParametersHolder, ExoPlayer> = { scope, p ->
    ExoPlayer.Builder(scope.get<Context>())
        .setTrackSelector(scope.get<DefaultTrackSelector>())
        .setLoadControl(PlayerLoadControl.Builder().build())
        .build()
}
