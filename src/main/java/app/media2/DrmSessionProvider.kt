/*
 * Contract for an optional DRM provider; keysetId defaults to null.
 */
package app.media2

import com.google.android.exoplayer2.drm.DrmSessionManagerProvider

interface DrmSessionProvider {
  fun getDrmSessionManagerProvider(keysetId: ByteArray? = null): DrmSessionManagerProvider?
}
