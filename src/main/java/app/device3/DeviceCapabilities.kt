/*
 * Probes the device's media stack to report which video and audio decoders, HDR display formats
 * and DRM properties it offers. Codec checks run lazily built probe formats through one shared
 * MediaCodecList. HDR checks go through the window manager's default display, and DRM reads open a
 * MediaDrm session that is released after each read. The lazy fields are built once, but every
 * public property is a getter, so each read queries the system again.
 */
package app.device3

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.MediaFormat
import android.os.Build
import android.view.Display
import android.view.WindowManager
import capabilities.AudioCodec
import capabilities.CDM as Cdm
import capabilities.DrmInfo
import capabilities.DrmSecurityInfo
import capabilities.HDCP as Hdcp
import capabilities.HdrFormat
import capabilities.SecurityLevel
import capabilities.VideoCodec
import java.util.Locale
import java.util.UUID
import timber.log.Timber

class DeviceCapabilities(private val context: Context) {
    private val windowManager: WindowManager? by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    private val mediaCodecList: MediaCodecList by lazy {
        MediaCodecList(MediaCodecList.ALL_CODECS)
    }

    /**
     * mapOf keeps insertion order, so when every decoder is found supportedVideoTypes lists H264,
     * H265, VP9 in that order.
     */
    private val videoFormats: Map<VideoCodec, MediaFormat> by lazy {
        mapOf(
            VideoCodec.H264 to buildVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC),
            VideoCodec.H265 to buildVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC),
            VideoCodec.VP9 to buildVideoFormat(MediaFormat.MIMETYPE_VIDEO_VP9)
        )
    }

    private val audioFormats: Map<AudioCodec, MediaFormat> by lazy {
        mapOf(
            AudioCodec.DOLBY_DIGITAL_PLUS to buildAudioFormat(MediaFormat.MIMETYPE_AUDIO_EAC3),
            AudioCodec.DOLBY_DIGITAL to buildAudioFormat(MediaFormat.MIMETYPE_AUDIO_AC3)
        )
    }

    val isPreNougat get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.N


    val supportedAudioTypes: List<AudioCodec> get() {

        // STEREO is always reported and always first, even when no decoder matches, and audio has
        // no software-decoder filter; with only an EAC3 decoder present the result is [STEREO,
        // DOLBY_DIGITAL_PLUS].
        val supportedCodecs = mutableListOf<AudioCodec>(AudioCodec.STEREO)

        audioFormats.forEach {
            if (mediaCodecList.findDecoderForFormat(it.value) != null) {
                supportedCodecs.add(it.key)
            }
        }

        return supportedCodecs
    }

    val hdrTypes: List<HdrFormat>
        get() = when {
            // Display.getHdrCapabilities exists only from API 24, so older devices report SDR
            // alone without calling it.
            isPreNougat -> listOf(HdrFormat.SDR)
            else -> readHdrTypes()
        }

    val supportedVideoTypes: List<VideoCodec> get() {
        val supportedCodecs = mutableListOf<VideoCodec>()

        videoFormats.forEach {
            val codec = mediaCodecList.findDecoderForFormat(it.value)

            // A codec counts only when a decoder is found and isSoftwareDecoder does not class its
            // name as software.
            if (codec != null && !isSoftwareDecoder(codec)) {
                supportedCodecs.add(it.key)
            }
        }

        return supportedCodecs
    }

    val drmInfo: DrmInfo get() {

        val drm = MediaDrm(WIDEVINE_UUID)

        val securityLevel = drm.readDrmProperty("securityLevel")
        val systemId = drm.readDrmProperty("version")
        val hdcp = drm.readDrmProperty("hdcpLevel")
        // Release follows all three reads, and a failed read yields an empty string rather than
        // throwing, so the release line is still reached.
        drm.release()

                return DrmInfo(
            Cdm(DrmSecurityInfo(securityLevel.parseSecurityLevel(), systemId)),
            Hdcp(hdcp)
        )
    }

    private fun readHdrTypes(): List<HdrFormat> {
        val supportedTypes = windowManager?.defaultDisplay?.hdrCapabilities?.supportedHdrTypes
        // SDR is always present; a null anywhere in the display chain leaves it alone, otherwise
        // Dolby Vision is added before HDR10.
        val formats = mutableListOf(HdrFormat.SDR)

        supportedTypes?.let {
            if (it.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION)) {
                formats.add(HdrFormat.DOLBY_VISION)
            }

            if (it.contains(Display.HdrCapabilities.HDR_TYPE_HDR10)) {
                formats.add(HdrFormat.HDR10)
            }
        }

        return formats
    }

    private fun MediaDrm.readDrmProperty(key: String): String =
        try { getPropertyString(key) }  catch (e: Exception) {
            Timber.d("Get MediaDrm $key property error with Exception: $e ")
            ""
        }

    /**
     * valueOf throws on a name that matches no constant, so an empty string or one that differs
     * from every constant name, compared case-sensitively, maps to UNKNOWN.
     */
    private fun String.parseSecurityLevel() =
        if (isNotEmpty() && isKnownSecurityLevel(this)) SecurityLevel.valueOf(this) else SecurityLevel.UNKNOWN

    /**
     * The name is lowercased and the rules are tried in order, so the arc. rule must stay first,
     * since such a name would otherwise reach the final rule and count as software.
     * OMX.google.h264.decoder is software, while OMX.qcom.video.decoder.avc falls through to
     * false.
     */
    private fun isSoftwareDecoder(codec: String): Boolean {
        val name = codec.lowercase(Locale.US)

        return when {
            name.startsWith("arc.") -> false
            name.startsWith("omx.google.") -> true
            name.startsWith("omx.ffmpeg.") -> true
            name.startsWith("omx.sec.") && name.contains(".sw.") -> true
            name == "omx.qcom.video.decoder.hevcswvdec" -> true
            name.startsWith("c2.android.") -> true
            name.startsWith("c2.google.") -> true
            !name.startsWith("omx.") && !name.startsWith("c2.") -> true
            else -> false
        }
    }

    private fun isKnownSecurityLevel(name: String?) = SecurityLevel.values().any { it.name == name }

    companion object {
        private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

        // Probe formats, used only to look up a matching decoder
        private fun buildAudioFormat(mime: String): MediaFormat =
            MediaFormat.createAudioFormat(mime, 44100, 2)

        private fun buildVideoFormat(mime: String): MediaFormat =
            MediaFormat.createVideoFormat(mime, 360, 360)
    }
}
