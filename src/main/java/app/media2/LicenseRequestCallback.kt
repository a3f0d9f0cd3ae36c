/*
 * Serves ExoPlayer's DRM callbacks by posting key requests to the configured license URL with
 * OkHttp, through Firebase performance tracing, and by passing provisioning to the default HTTP
 * callback. Each failure surfaces as a MediaDrmCallbackException. Its cause is a
 * MediaSourceException for transport errors or an HttpStatusException for non-2xx replies, the two
 * types DrmLoadErrorPolicy inspects when choosing a retry delay.
 */
package app.media2

import android.net.Uri
import app.logging2.DiscoLogger as AppLogger
import app.media.PlayerItemDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient

class LicenseRequestCallback(
  private val config: PlayerItemDrm,
  private val httpDefaultCallback: HttpMediaDrmCallback,
  private val okHttpClient: OkHttpClient
) : MediaDrmCallback {
  private fun postLicenseRequest(executeKeyRequest: ByteArray): ByteArray {
    val request = config.buildLicenseRequest(executeKeyRequest)
    AppLogger.logVerbose("Posting license request: size=${executeKeyRequest.size}")
    // A transport IOException leaves no response, so the thrown exception reports empty headers
    // and zero bytes loaded.
    val response = try {
      val call = okHttpClient.newCall(request)
      FirebasePerfOkHttpClient.execute(call)
    } catch (e: IOException) {
      throw MediaDrmCallbackException(
          DataSpec.Builder()
              .setUri(request.url.toString())
              .build(),
          Uri.EMPTY,
          emptyMap(),
          0,
          MediaSourceException(e.message, e)
      )
    }
    AppLogger.logVerbose("Got license response: code=${response.code} size= ${response.body?.contentLength()}")
    // isSuccessful covers codes 200 to 299; a 503 reply becomes HttpStatusException(503), which
    // DrmLoadErrorPolicy's rule counts as retryable, while a 403 does not.
    if (!response.isSuccessful) {
      throw MediaDrmCallbackException(
          DataSpec.Builder()
              .setUri(request.url.toString())
              .build(),
          Uri.EMPTY,
          response.headers.toMultimap(),
          response.body?.contentLength() ?: 0,
          HttpStatusException("Got license response: code=${response.code} size= ${response.body?.contentLength()}", response.code)
      )
    }
    // A null body yields an empty array instead of an error.
    return response.body?.bytes() ?: ByteArray(0)
  }

  override fun executeProvisionRequest(
    uuid: UUID,
    request: ExoMediaDrm.ProvisionRequest
  ): ByteArray {
    return httpDefaultCallback.executeProvisionRequest(uuid, request)
  }

  /**
   * Only encryptedRequest.data is sent; the target URL comes from config, not from the key
   * request.
   */
  override fun executeKeyRequest(
    uuid: UUID,
    encryptedRequest: ExoMediaDrm.KeyRequest
  ): ByteArray {
    AppLogger.logVerbose("executeKeyRequest ${config.widevineLicenseUrl}")
    var postDownloadLicenseQuery: ByteArray
    postDownloadLicenseQuery = encryptedRequest.data
    return postLicenseRequest(postDownloadLicenseQuery)
  }
}
