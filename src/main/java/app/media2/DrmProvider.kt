/*
 * Builds Widevine DRM session managers for one PlayerItemDrm, or none when DRM is disabled. Both
 * callbacks are fetched from Koin lazily, with the license callback taking the HTTP one as a
 * parameter. Neither is resolved until a manager is first built, and both are then shared by every
 * later manager.
 */
package app.media2

import app.di12.KoinHolder
import app.media.PlayerItemDrm
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class DrmProvider(
  private val drmConfig: PlayerItemDrm,
  koinInstance: Koin = KoinHolder.getKoinInstance()
) : DrmSessionProvider {
  private val httpCallback: HttpMediaDrmCallback by lazy {
    koinInstance.get(HttpMediaDrmCallback::class) {
      parametersOf(drmConfig.widevineLicenseUrl)
    }
  }

  private val licenseCallback: LicenseRequestCallback by lazy {
    koinInstance.get(LicenseRequestCallback::class) {
      parametersOf(drmConfig, httpCallback)
    }
  }

  /**
   * Multi-session is on only when isDrmTokenEmpty() is true; a non-null keysetId switches the
   * built manager to playback mode with those stored keys.
   */
  private fun createDrmSessionManager(keysetId: ByteArray?): DrmSessionManager {
    return DefaultDrmSessionManager.Builder()
        .setLoadErrorHandlingPolicy(DrmLoadErrorPolicy())
        .setMultiSession(drmConfig.isDrmTokenEmpty())
        .setUseDrmSessionsForClearContent(
            C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO
        )
        .setUuidAndExoMediaDrmProvider(
            C.WIDEVINE_UUID,
            FrameworkMediaDrm.DEFAULT_PROVIDER
        )
        .build(licenseCallback)
        .also {
          keysetId?.let { nonNullKeysetId -> it.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, nonNullKeysetId) }
        }
  }

  /**
   * Each get on the returned provider builds a new manager with the same keysetId; a null return
   * lets the with*DrmProvider helpers leave factories unchanged.
   */
  override fun getDrmSessionManagerProvider(keysetId: ByteArray?): DrmSessionManagerProvider? {
    // Only build the DRM manager if DRM is enabled.
    return if (drmConfig.drmEnabled) DrmSessionManagerProvider { createDrmSessionManager(keysetId) } else null
  }
}
