/*
 * Routes a playback VideoError to a recovery handler picked by the type of its exception's direct
 * cause, then copies that handler's reporting decision into a new event. Handlers come from the
 * Koin scope with id "playerSession", which is created on first use and shared with any other code
 * using that id. Three routes are gated by remote config flags, read on every call, and the codec
 * route switches handler by message. A disabled route or an unmatched cause returns the event
 * unchanged. reset releases every handler held by the registry.
 */
package app.player.recovery

import android.media.MediaCodec
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.PlayerScope
import app.logging2.DiscoLogger as PlaybackLogger
import app.player.recovery2.BackoffRecoveryHandler
import app.player.recovery2.BehindLiveWindowHandler
import app.player.recovery2.LoadRecoveryHandler
import app.player.recovery2.PlaylistRecoveryHandler
import app.player.recovery2.ReloadRecoveryHandler
import app.player.recovery2.RestartRecoveryHandler
import app.player.recovery2.SimpleRecoveryHandler
import app.remoteconfig.RemoteConfigFlags
import org.koin.core.Koin
import player.model.PlayerEvent

class PlaybackErrorMapper(
    override val koinInstance: Koin = KoinHolder.getKoinInstance(),
    private val remoteConfigManager: RemoteConfigFlags,
    private val errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistry
) : KoinProvider {

    /**
     * Each handler is resolved by inject(), which is lazy, so the scope is opened and the handler
     * fetched only when its error kind first occurs.
     */
    private val liveWindowRecovery: BehindLiveWindowHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope).inject()
    private val decoderInitRecovery: RestartRecoveryHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope).inject()
    private val httpResponseRecovery: PlaylistRecoveryHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope).inject()
    private val codecRecovery: ReloadRecoveryHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope).inject()
    private val codecFallbackRecovery: SimpleRecoveryHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope).inject()
    private val videoDecoderRecovery: LoadRecoveryHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope).inject()
    private val cryptoRecovery: BackoffRecoveryHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerScope.scope).inject()

    // Only a missing key is treated as recoverable.
    private fun isTransientCryptoError(cause: MediaCodec.CryptoException): Boolean {
        return cause.errorCode == MediaCodec.CryptoException.ERROR_NO_KEY
    }

    /**
     * The message tested is the cause's message when a cause exists, otherwise the exception's
     * own. That exact string selects the codec recovery flag, and any other message, null
     * included, selects the generic flag.
     */
    private fun shouldRetryCodecError(exception: Exception): Boolean {
        val causeString = exception.cause?.message ?: exception.message
        return if (causeString == "Error 0xffffffff") {
            remoteConfigManager.currentFlags().isCodecErrorRecoveryEnabled
        } else {
            remoteConfigManager.currentFlags().genericCodecExceptionFixEnabled
        }
    }

    /**
     * Uses the same string test as shouldRetryCodecError, so the flag that gates the retry matches
     * the handler chosen here.
     */
    private fun selectCodecRecovery(exception: Exception): ErrorRecovery {
        val causeString = exception.cause?.message ?: exception.message
        return if (causeString == "Error 0xffffffff") {
            codecRecovery
        } else {
            codecFallbackRecovery
        }
    }

    private fun applyRecovery(
        errorState: PlayerEvent.VideoError,
        errorRecoveryUseCase: ErrorRecovery,
        isRetryEnabled: Boolean
    ): PlayerEvent.VideoError {
        // With retry off, the original event is returned, so its reporting fields keep their
        // incoming values.
        if (!isRetryEnabled) {
            return errorState
        }

        val cause = errorState.exception.cause ?: errorState.exception
        PlaybackLogger.logVerbose("Recoverable error: $cause, trying to recover...")
        // The handler decides; for PlayerErrorRecovery this re-prepares the player or, past its
        // limit, asks for the error to be reported.
        val decision = errorRecoveryUseCase.handleError(cause)

        // copy keeps the error type, exception and message, and only the two decision flags
        // change.
        return errorState.copy(
            shouldBeReported = decision.shouldBeReported,
            isHandled = decision.isHandled
        )
    }

    /**
     * Only the direct cause is matched, so an error nested two levels deep, or an exception with
     * no cause, falls to the else branch unchanged. Branches are tried in order and the first
     * matching type wins. Crypto errors with a missing key, HTTP response errors and live window
     * errors are always retried, while the decoder routes depend on flags.
     */
    fun recoverFromError(errorState: PlayerEvent.VideoError): PlayerEvent.VideoError {

        val cause = errorState.exception.cause

        return when (cause) {
            is MediaCodec.CryptoException -> {
                if (isTransientCryptoError(cause)) {
                    applyRecovery(errorState, cryptoRecovery, isRetryEnabled = true)
                } else {
                    errorState
                }
            }
            is HttpDataSource.InvalidResponseCodeException -> {
                applyRecovery(errorState, httpResponseRecovery, isRetryEnabled = true)
            }
            is BehindLiveWindowException -> {
                applyRecovery(errorState, liveWindowRecovery, isRetryEnabled = true)
            }
            is MediaCodecRenderer.DecoderInitializationException -> {
                applyRecovery(
                    errorState, decoderInitRecovery,
                    isRetryEnabled = remoteConfigManager.currentFlags().isDecoderInitRecoveryEnabled
                )
            }
            is MediaCodec.CodecException -> {
                // The wrapper exception is passed here, not the cause. Both helpers still read the
                // cause's message first, so a cause whose message is "Error 0xffffffff" picks
                // codecRecovery and isCodecErrorRecoveryEnabled.
                applyRecovery(
                    errorState,
                    selectCodecRecovery(errorState.exception),
                    isRetryEnabled = shouldRetryCodecError(errorState.exception)
                )
            }
            is MediaCodecVideoDecoderException -> {
                applyRecovery(
                    errorState, videoDecoderRecovery,
                    isRetryEnabled = remoteConfigManager.currentFlags().isVideoDecoderRecoveryEnabled
                )
            }
            else -> {
                errorState
            }
        }
    }

    /**
     * Handlers add themselves to the registry on construction, as PlayerErrorRecovery does in
     * init, so this releases each one created so far.
     */
    fun reset() {
        errorRecoveryUseCaseRegistrar.releaseAll()
    }

    companion object
}
