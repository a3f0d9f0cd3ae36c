/*
 * Translates failures from the content resolver and from the player into DrmError values, plus a
 * readable text summary of a player error. For a player error, videoErrorMapper logs the
 * PlaybackException and passes its cause to throwableErrorMapper, which picks a result by
 * exception type or hands off to the DRM session, crypto, codec and stack-trace helpers. A generic
 * result from that step is then narrowed by playbackErrorCodeMapper using the exception's error
 * code. resolverErrorMapper is a separate entry point for resolver failures, and every mapper is a
 * stateless lambda or function.
 */
package com.veltavo.errors

import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.os.Build
import android.system.ErrnoException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import app.apierror.ApiErrorCode
import app.apierror.ApiErrorCode.ApiErrorCodeAuth
import app.apierror.ApiErrorCode.ApiErrorCodeDrm
import app.apierror.ApiErrorCode.ApiErrorCodeForbidden
import app.apierror.ApiErrorCode.ApiErrorCodeGeoBlocked
import app.apierror.ApiErrorCode.ApiErrorCodeNotFound
import app.apierror.ApiErrorCode.ApiErrorCodeServer
import app.apierror.ApiErrorCode.ApiErrorCodeTimeout
import resolver.ResolverNetworkError
import app.logging2.DiscoLogger as PlayerLogger
import app.media2.HttpStatusException
import player.model.PlayerEvent
import media.drm.errors.DrmError
import media.drm.errors.HttpLicenseError.*
import media.drm.errors.NetworkError.*
import media.drm.errors.OtherError.*
import media.drm.errors.ResourceError.*
import media.drm.errors.ServiceError
import media.drm.errors.ServiceError.*
import media.drm.errors.MediaCodecErrors
import media.drm.errors.MediaDrmErrors
import quarano.QuaraNoResult as ResolverResult
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

/**
 * Order matters: a 403 with a forbidden, auth or server code yields ResourceError10000 even when
 * the throwable is a ResolverNetworkError. Only after that does a network throwable give
 * OtherError90000, and API codes not listed fall to ResourceError11000.
 */
val resolverErrorMapper: (ResolverResult.Error) -> DrmError = { resolverError ->
    when {
        isForbiddenApiErrorCode(resolverError.status, resolverError.apiErrorCode) -> ResourceError10000
        resolverError.throwable is ResolverNetworkError -> OtherError90000
        else -> resolverError.apiErrorCode.let {
            when (it) {
                is ApiErrorCodeTimeout -> ResourceError10001
                is ApiErrorCodeNotFound -> ResourceError10002
                is ApiErrorCodeGeoBlocked -> ResourceError10003
                is ApiErrorCodeDrm -> ResourceError10004
                else -> ResourceError11000
            }
        }
    }
}

/**
 * A null exception gives a null errorCode, so it and any code outside 1 to 9 end in
 * HttpLicenseError49999; the targets do not follow the codes in order, for example 5 gives 40002
 * and 6 gives 40020.
 */
private val cryptoErrorMapper: (MediaCodec.CryptoException?) -> DrmError = { e ->
    // MediaCodec.CryptoException error codes
    when (e?.errorCode) {
        1 -> HttpLicenseError40000
        2 -> HttpLicenseError40001
        3 -> HttpLicenseError40009
        4 -> HttpLicenseError40010
        5 -> HttpLicenseError40002
        6 -> HttpLicenseError40020
        7 -> HttpLicenseError40011
        8 -> HttpLicenseError40012
        9 -> HttpLicenseError40014
        else -> HttpLicenseError49999
    }
}

/**
 * Checks run in order and the first match wins, so a timeout or unknown host in the cause chain is
 * reported as HttpLicenseError30001 before any DRM state, callback or reset check.
 */
private val drmSessionErrorMapper: (DrmSession.DrmSessionException?) -> DrmError = { e ->
    when {
        isNetworkException(e) -> HttpLicenseError30001
        e?.cause is MediaDrm.MediaDrmStateException -> {
            // The diagnostic string is matched against the MediaDrmErrors names; a null or unknown
            // string gives HttpLicenseError49999.
            val errorName = (e?.cause as? MediaDrm.MediaDrmStateException)?.diagnosticInfo
            when (errorName) {
                MediaDrmErrors.errorNameNeg2000 -> HttpLicenseError49999
                MediaDrmErrors.errorNameNeg2001 -> HttpLicenseError40000
                MediaDrmErrors.errorNameNeg2002 -> HttpLicenseError40001
                MediaDrmErrors.errorNameNeg2003 -> HttpLicenseError40002
                MediaDrmErrors.errorNameNeg2004 -> HttpLicenseError40003
                MediaDrmErrors.errorNameNeg2005 -> HttpLicenseError40004
                MediaDrmErrors.errorNameNeg2006 -> HttpLicenseError40005
                MediaDrmErrors.errorNameNeg2007 -> HttpLicenseError40006
                MediaDrmErrors.errorNameNeg2008 -> HttpLicenseError40007
                MediaDrmErrors.errorNameNeg2009 -> HttpLicenseError40008
                MediaDrmErrors.errorNameNeg2010 -> HttpLicenseError40009
                MediaDrmErrors.errorNameNeg2011 -> HttpLicenseError40010
                MediaDrmErrors.errorNameNeg2012 -> HttpLicenseError40011
                MediaDrmErrors.errorNameNeg2013 -> HttpLicenseError40012
                MediaDrmErrors.errorNameNeg2014 -> HttpLicenseError40013
                MediaDrmErrors.errorNameNeg2015 -> HttpLicenseError40014
                MediaDrmErrors.errorNameNeg2016 -> HttpLicenseError40015
                MediaDrmErrors.errorNameNeg2500 -> HttpLicenseError40016
                MediaDrmErrors.errorNameNeg2999 -> HttpLicenseError40017
                else -> HttpLicenseError49999
            }
        }
        // The HTTP status sits two levels down, in the cause of the MediaDrmCallbackException, and
        // is offset by 43000, so a 404 becomes 43404; any other or missing inner exception gives
        // 40019.
        isDrmCallbackError(e) -> {
            (e?.cause?.cause)?.let { internalException ->
                when (internalException) {
                    is HttpStatusException -> HttpLicenseErrorWithCode(internalException.code + HTTP_LICENSE_ERROR_CODE_MAPPER_ADDEND)
                    else -> HttpLicenseErrorWithCode(HTTP_LICENSE_ERROR_CODE_UNKNOWN)
                }
            } ?: HttpLicenseErrorWithCode(HTTP_LICENSE_ERROR_CODE_UNKNOWN)
        }
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && e?.cause is MediaDrmResetException -> HttpLicenseError40018
        else -> HttpLicenseError49999
    }
}

/**
 * Only called to narrow a generic result; any error code not listed returns the fallback
 * unchanged, so this step never loses the earlier mapping. For example 2001 gives
 * NetworkError30000 and 9999 returns the fallback.
 */
private val playbackErrorCodeMapper: (Int, DrmError) -> DrmError = { errorCode, fallbackErrorTpe ->
    // PlaybackException error codes
    when (errorCode) {
        5001 -> ServiceError20002
        5002 -> ServiceError20009
        1000, 1001 -> ServiceError24000
        1002 -> ServiceError20005
        1003 -> ServiceError20006
        1004 -> ServiceError20001
        2000 -> NetworkError39999
        2001 -> NetworkError30000
        2002 -> NetworkError30005
        2003 -> NetworkResponseError(31415)
        2004 -> NetworkResponseError(31999)
        2005 -> NetworkResponseError(31404)
        2006 -> NetworkResponseError(31403)
        2007 -> NetworkError30006
        2008 -> NetworkError30007
        3001, 3003 -> ServiceError20008
        3002, 3004 -> ServiceError20007
        4001, 4002, 4003 -> ServiceError21020
        4004, 4005 -> ServiceError21021
        6000, 6006 -> HttpLicenseError49999
        6001 -> HttpLicenseError40020
        6002 -> HttpLicenseError40007
        6003 -> HttpLicenseError40006
        6004 -> HttpLicenseErrorWithCode(HTTP_LICENSE_ERROR_CODE_UNKNOWN)
        6005 -> HttpLicenseError40015
        6007 -> HttpLicenseError40008
        6008 -> HttpLicenseError40001
        else -> fallbackErrorTpe
    }
}

/**
 * The first matching branch wins, so subclasses must stay above their parents:
 * InvalidResponseCodeException before HttpDataSourceException, CodecException before
 * IllegalStateException, and all of these before the RuntimeException catch-all. A null throwable
 * reaches the else branch and gives ServiceError24000. For example, InvalidResponseCodeException
 * with code 404 gives NetworkResponseError(31404).
 */
private val throwableErrorMapper: (Throwable?) -> DrmError = { e ->
    when (e) {
        is DrmSession.DrmSessionException -> drmSessionErrorMapper(e)
        is MediaCodec.CryptoException -> cryptoErrorMapper(e)
        is SocketTimeoutException -> NetworkError30001
        is SocketException -> NetworkError30002
        is HttpDataSource.InvalidResponseCodeException -> NetworkResponseError(e.responseCode + HTTP_ERROR_CODE_NETWORK_MAPPER_ADDEND)
        is HttpDataSource.HttpDataSourceException -> NetworkError30004
        is CertPathValidatorException -> NetworkError30003
        is SSLHandshakeException -> NetworkError30000
        is ErrnoException -> ServiceError20003
        is MediaCodec.CodecException -> mapCodecException(e)
        is MediaCodecVideoDecoderException -> ServiceError21030
        is IllegalStateException -> ServiceError20000
        is IllegalArgumentException -> ServiceError20001
        is AudioSink.InitializationException -> ServiceError20002
        is OutOfMemoryError -> ServiceError20004
        is RuntimeException -> mapGaiException(e)
        else -> ServiceError24000
    }
}

/**
 * A non-PlaybackException is not mapped here; the event's own playerErrorType is returned.
 */
val videoErrorMapper: (PlayerEvent.VideoError) -> DrmError = { videoError ->
    when (val exception = videoError.exception) {
        is PlaybackException -> {
            PlayerLogger.logException(exception)
            // ServiceError24000 is tested by type and the other two generic values by equality. A
            // PlaybackException with a null cause maps to ServiceError24000 and is then narrowed,
            // so errorCode 2001 yields NetworkError30000.
            throwableErrorMapper(exception.cause).let {
                // Generic results are refined by the playback error code
                when {
                    (it is ServiceError24000) || (it == NetworkError39999) || (it == HttpLicenseError49999) -> playbackErrorCodeMapper(exception.errorCode, it)
                    else -> it
                }
            }
        }
        else -> videoError.playerErrorType
    }
}

/**
 * Produces "Name: message (ERROR_CODE_NAME) cause (CauseName): causeMessage", with the code name
 * only for PlaybackException. A missing message, cause or class name is appended as the text
 * "null".
 */
val videoErrorMessageMapper: (PlayerEvent.VideoError) -> String = { videoError ->
    StringBuilder()
        .append(videoError.exception::class.simpleName)
        .append(": ")
        .append(videoError.exception.message).let {
            when (val localException = videoError.exception) {
                is PlaybackException -> it.append(" (").append(PlaybackException.getErrorCodeName(localException.errorCode)).append(")")
                else -> it
            }
        }.append(" cause (")
        .append(videoError.exception.cause?.let { it::class.simpleName })
        .append("): ")
        .append(videoError.exception.cause?.message)
        .toString()
}

/**
 * True only for status 403 with a Forbidden, Auth or Server code; a null status or any other
 * status gives false.
 */
private fun isForbiddenApiErrorCode(status: Int?, apiErrorCode: ApiErrorCode): Boolean {
    return when {
        status == null -> false
        (status == 403 && (apiErrorCode is ApiErrorCodeForbidden || apiErrorCode is ApiErrorCodeAuth || apiErrorCode is ApiErrorCodeServer)) -> true
        else -> false
    }
}

// Looks up a known codec error by searching the stack trace for its reason text
fun mapCodecException(error: MediaCodec.CodecException): DrmError {
    // stackTraceToString includes the message and all causes, so the reason text may match
    // anywhere in the chain. The first entry in MediaCodecErrors.errors that matches wins, and no
    // match gives ServiceError21050.
    val reason = MediaCodecErrors.errors.firstOrNull { error.stackTraceToString().contains(it.errorReason) }
    return reason?.let { ServiceError.ServiceErrorWithCode(it.errorCode) }
        ?: ServiceError21050
}

private fun mapGaiException(it: RuntimeException): DrmError {
    // Matches GaiException by name in the full trace text, including causes, giving
    // NetworkError30000; any other RuntimeException stays generic as ServiceError24000.
    return if (it.stackTraceToString().contains(GAI_EXCEPTION_NAME)) NetworkError30000 else ServiceError24000
}

private fun isNetworkException(drmSessionException: DrmSession.DrmSessionException?): Boolean {
    // Looks at the cause and the cause's cause only; a null exception gives false.
    return drmSessionException?.cause is SocketTimeoutException ||
        (drmSessionException?.cause?.cause is SocketTimeoutException ||
            drmSessionException?.cause is UnknownHostException ||
            drmSessionException?.cause?.cause is UnknownHostException)
}

private fun isDrmCallbackError(drmSessionException: DrmSession.DrmSessionException?): Boolean {
    // Tests only the direct cause; drmSessionErrorMapper then reads the cause's cause for the HTTP
    // status.
    return drmSessionException?.cause is MediaDrmCallbackException
}

private const val GAI_EXCEPTION_NAME = "GaiException"

/**
 * HTTP status codes are offset into their own ranges, so a 503 becomes 31503 as a network error
 * and 43503 as a license error.
 */
private const val HTTP_ERROR_CODE_NETWORK_MAPPER_ADDEND = 31000
private const val HTTP_LICENSE_ERROR_CODE_MAPPER_ADDEND = 43000
/**
 * License error code used when no HTTP status can be read from the exception chain.
 */
private const val HTTP_LICENSE_ERROR_CODE_UNKNOWN = 40019
