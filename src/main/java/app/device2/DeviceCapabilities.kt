/*
 * Reports which HDR modes, hardware video decoders and audio decoders the device supports, as
 * lists of sonic client model types. Each decoder check asks a single MediaCodecList of all codecs
 * for a decoder matching a small probe format. A name test then decides whether that decoder
 * counts as hardware. HDR is read from the default display, except below Android N, where only SDR
 * is reported. The window service, codec list and probe formats are built lazily on first use.
 */
package app.device2

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.veltavo.sonicclient.model.SHdrCapabilityType
import com.veltavo.sonicclient.model.SHwDecodingCapabilityType
import com.veltavo.sonicclient.model.SSoundCapabilityType
import java.util.Locale

class DeviceCapabilities(private val context: Context) {

    private val windowManager: WindowManager? by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    private val mediaCodecList: MediaCodecList by lazy { MediaCodecList(MediaCodecList.ALL_CODECS) }

    private val hwDecodingFormats: Map<SHwDecodingCapabilityType, MediaFormat> by lazy {
        mapOf(
            SHwDecodingCapabilityType.H264 to createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC),
            SHwDecodingCapabilityType.H265 to createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC),
            SHwDecodingCapabilityType.VP9 to createVideoFormat(MediaFormat.MIMETYPE_VIDEO_VP9)
        )
    }

    private val soundFormats: Map<SSoundCapabilityType, MediaFormat> by lazy {
        mapOf(
            SSoundCapabilityType.DOLBY_DIGITAL_PLUS to createAudioFormat(MediaFormat.MIMETYPE_AUDIO_EAC3),
            SSoundCapabilityType.DOLBY_DIGITAL to createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AC3)
        )
    }

    fun getHdrCapabilities(): List<SHdrCapabilityType> =
        when (isLegacyAndroid) {
            true -> listOf(SHdrCapabilityType.SDR)
            false -> queryHdrCapabilities()
        }

    /**
     * A type is kept only when a decoder exists and its name is not judged software; a null name
     * compares unequal to false, so the type is dropped.
     */
    fun getHwDecodingCapabilities(): List<SHwDecodingCapabilityType> =
        hwDecodingFormats
            .filter { mediaCodecList.findDecoderForFormat(it.value)?.isSoftwareCodec == false }
            .map { it.key }

    /**
     * STEREO always comes first; the Dolby types follow when any decoder matches, software or
     * hardware.
     */
    fun getSoundCapabilities(): List<SSoundCapabilityType> =
        listOf(SSoundCapabilityType.STEREO)
            .plus(soundFormats
                .filter { mediaCodecList.findDecoderForFormat(it.value) != null }
                .map { it.key })

    /**
     * Display.getHdrCapabilities only exists from API 24 (N), so HDR is not queried below it.
     */
    val isLegacyAndroid: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.N

    /**
     * SDR is always listed; a missing window manager, display or capability object leaves SDR as
     * the only entry.
     */
    private fun queryHdrCapabilities(): List<SHdrCapabilityType> {
        val types = windowManager?.defaultDisplay?.hdrCapabilities?.supportedHdrTypes
        return buildList<SHdrCapabilityType> {
            add(SHdrCapabilityType.SDR)
            if (types?.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) == true) {
                add(SHdrCapabilityType.DOLBY_VISION)
            }
            if (types?.contains(Display.HdrCapabilities.HDR_TYPE_HDR10) == true) {
                add(SHdrCapabilityType.HDR10)
            }
        }
    }

    private val String.isSoftwareCodec: Boolean
        get() {
            // Matching uses the lowercased name, so "C2.Android.AVC.Decoder" counts as software
            // through the c2.android. prefix; any name with neither an omx. nor a c2. prefix also
            // counts as software.
            val name = this.lowercase(Locale.US)
            if (name.startsWith("arc.")) {
                // arc.* codecs are treated as hardware.
                return false
            }

            return name.startsWith("omx.google.") ||
                    name.startsWith("omx.ffmpeg.") ||
                    (name.startsWith("omx.sec.") && name.contains(".sw.")) ||
                    name == "omx.qcom.video.decoder.hevcswvdec" ||
                    name.startsWith("c2.android.") ||
                    name.startsWith("c2.google.") ||
                    (!name.startsWith("omx.") && !name.startsWith("c2."))
        }

    companion object {
        /**
         * 360x360 is just a probe size for the decoder lookup, not a playback size.
         */
        private fun createVideoFormat(mimeType: String): MediaFormat =
            MediaFormat.createVideoFormat(mimeType, 360, 360)

        private fun createAudioFormat(mimeType: String): MediaFormat =
            MediaFormat.createAudioFormat(mimeType, /* sampleRate = */ 44100, /* channelCount = */ 2)
    }
}
