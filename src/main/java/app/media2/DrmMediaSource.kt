/*
 * Extension helpers that put an optional DRM session manager provider into ExoPlayer media source
 * factories and build the license POST request. Each with*DrmProvider helper sets the provider
 * only when it is non-null and otherwise returns the factory untouched. Both DASH builders call
 * that helper before creating a source from a URI-only MediaItem.
 */
package app.media2

import android.net.Uri
import app.media.PlayerItemDrm
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

fun DashMediaSource.Factory.createDashMediaSource(
  uri: Uri,
  drmSessionManagerProvider: DrmSessionManagerProvider?
): DashMediaSource {
  return withDashDrmProvider(drmSessionManagerProvider)
      .createMediaSource(
          MediaItem.Builder()
              .setUri(uri)
              .build()
      )
}

/**
 * Gives the same result as createDashMediaSource; the only difference is that the MediaItem is
 * held in a local first.
 */
fun DashMediaSource.Factory.createDashMediaSourceFromItem(
  uri: Uri,
  drmSessionManagerProvider: DrmSessionManagerProvider?
): DashMediaSource {
  val mediaItem = MediaItem.Builder()
      .setUri(uri)
      .build()
  return withDashDrmProvider(drmSessionManagerProvider)
      .createMediaSource(mediaItem)
}

/**
 * Posts the raw key request bytes as application/octet-stream to widevineLicenseUrl and carries
 * drmToken in the PreAuthorization header.
 */
fun PlayerItemDrm.buildLicenseRequest(body: ByteArray): Request {
  return Request.Builder()
      .header(
          "PreAuthorization",
          drmToken
      )
      .post(
          body.toRequestBody(
              contentType = "application/octet-stream".toMediaType()
          )
      )
      .url(widevineLicenseUrl)
      .build()
}

/**
 * A null provider skips the setter and the Elvis returns this, so any DRM provider set on the
 * factory earlier stays in place.
 */
fun ProgressiveMediaSource.Factory.withProgressiveDrmProvider(drmSessionManagerProvider: DrmSessionManagerProvider?): ProgressiveMediaSource.Factory {
  return (drmSessionManagerProvider?.let {
    setDrmSessionManagerProvider(it)
  }) ?: this
}

fun DashMediaSource.Factory.withDashDrmProvider(drmSessionManagerProvider: DrmSessionManagerProvider?): DashMediaSource.Factory {
  return (drmSessionManagerProvider?.let {
    setDrmSessionManagerProvider(it)
  }) ?: this
}

fun HlsMediaSource.Factory.withHlsDrmProvider(drmSessionManagerProvider: DrmSessionManagerProvider?): HlsMediaSource.Factory {
  return (drmSessionManagerProvider?.let {
    setDrmSessionManagerProvider(it)
  }) ?: this
}
