/*
 * Builds a JSON description of the device once, on first access, combining a device id, the screen
 * size and the decoding, HDR and sound capabilities from DeviceCapabilities. The id is the
 * MediaDrm unique device id for the Widevine UUID, Base64-encoded. If anything on that path
 * throws, the Android ID is used instead. The screen size is read once and reused for both the
 * screen and player fields.
 */
package app.device2

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.util.Base64
import app.playback.ScreenSizeHelper
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SSize
import com.veltavo.sonicclient.model.toJsonString
import java.util.UUID
import timber.log.Timber

class DeviceInfoProvider(
    private val context: Context,
    private val deviceCapabilities: DeviceCapabilities
) {
    val deviceInfoJson: String by lazy {
        val deviceInfo = SDeviceInfo()
        deviceInfo.drmSupported = true
        deviceInfo.deviceId = widevineDeviceId
        deviceInfo.screen = readScreenSize()
        deviceInfo.player = readScreenSize()
        deviceInfo.hwDecodingCapabilities = deviceCapabilities.getHwDecodingCapabilities()
        deviceInfo.hdrCapabilities = deviceCapabilities.getHdrCapabilities()
        deviceInfo.soundCapabilities = deviceCapabilities.getSoundCapabilities()
        deviceInfo.toJsonString()
    }

    private fun readAndroidId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun readScreenSize(): SSize {
        return screenSize
    }

    private val screenSize: SSize by lazy {
        val screenSize = ScreenSizeHelper.getScreenSize(context)
        SSize(screenSize.x, screenSize.y)
    }

    private val widevineDeviceId: String by lazy {
        try {
            val uuid: UUID = WIDEVINE_UUID
            val mediaDrm = MediaDrm(uuid)
            val id = try {
                // The finally block frees the MediaDrm whether or not the read succeeds, using
                // close() from API 28 and the deprecated release() below it.
                mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm.close()
                } else {
                    @Suppress("DEPRECATION")
                    mediaDrm.release()
                }
            }
            // Flag 0 is Base64.DEFAULT, which appends a line break; trim removes it.
            return@lazy Base64.encodeToString(id, 0).trim()
        } catch (e: Throwable) {
            Timber.d("Error while getting device id from Media DRM: " + e.message)
            return@lazy readAndroidId()
        }
    }

    companion object {
        private val WIDEVINE_UUID = UUID(-1301668207276963122L, -6645017420763422227L)
    }
}
