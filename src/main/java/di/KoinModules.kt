/*
 * Declares the two Koin modules that KoinHolder starts with. The data module binds the cast
 * manager and initializer to no-op implementations. The following module builds the audio, caption
 * and command handlers and joins them into one composite handler set.
 */
package di

import app.cast.control.PlaybackControls
import app.cast.tracks.CastTrackSource
import cast.CastManager
import cast.NoOpCastManager
import cast.handlers.AudioHandler
import cast.handlers.CastAudioHandler
import cast.handlers.CastCaptionHandler
import cast.handlers.CastCommandHandler
import cast.handlers.CastHandlerComposite
import cast.handlers.CastHandlerSet
import cast.handlers.CaptionHandler
import cast.handlers.CommandHandler
import cast.support.CastInitializer
import cast.support.NoOpCastInitializer
import org.koin.dsl.module

object KoinModules {
    val dataModule =
        module {
            single<CastManager> {
                NoOpCastManager()
            }
            // NoOpCastInitializer is used without a constructor call, so the single holds that one
            // object.
            single<CastInitializer> { NoOpCastInitializer }
        }

    val followingModule =
        module {
            // Neither module here binds CastTrackSource or PlaybackControls, so another loaded
            // module must supply them before these handlers are first resolved.
            single<AudioHandler> { CastAudioHandler(get<CastTrackSource>()) }
            single<CaptionHandler> { CastCaptionHandler(get<CastManager>()) }
            single<CommandHandler> { CastCommandHandler(get<PlaybackControls>()) }

            // The composite gets the same CastManager singleton as its interactor, and the plain
            // get() calls resolve the three handlers above by parameter type.
            single<CastHandlerSet> {
                CastHandlerComposite(
                    interactor = get<CastManager>(),
                    audioHandler = get(),
                    captionHandler = get(),
                    commandHandler = get(),
                )
            }
        }
}
