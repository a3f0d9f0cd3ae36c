/*
 * Collects the device's capabilities into one Capabilities value while the object is constructed,
 * taking DRM info, HDR types and codec lists from DeviceCapabilities and the screen size from
 * ScreenSizeHelper. Each getter is read only once, so later changes are not seen.
 */
package app.device3

import android.content.Context
import app.playback.ScreenSizeHelper
import capabilities.Capabilities
import capabilities.DeviceCapabilitiesSource
import capabilities.DisplayProperties

class DeviceInfoProvider(context: Context, private val deviceCapabilitiesProvider: DeviceCapabilities) :
    DeviceCapabilitiesSource {

    private val capabilities: Capabilities = Capabilities(
        drmInfo = buildDrmInfo(),
        displayProperties = buildDisplayInfo(context),
        videoDecoders = supportedVideoTypes(),
        audioDecoders = supportedAudioTypes()
    )

    private fun supportedAudioTypes() = deviceCapabilitiesProvider.supportedAudioTypes

    private fun buildDisplayInfo(context: Context): DisplayProperties {
        val screenSize = ScreenSizeHelper.getScreenSize(context)
        // The y and x dimensions are each passed twice, y first each time.
        return DisplayProperties(
            screenSize.y, screenSize.x, screenSize.y, screenSize.x,
            deviceCapabilitiesProvider.hdrTypes
        )
    }

    private fun buildDrmInfo() = deviceCapabilitiesProvider.drmInfo

    private fun supportedVideoTypes() = deviceCapabilitiesProvider.supportedVideoTypes
}
