/*
 * Carries video-level metadata and copies it into a fresh f_2, one setter call per field, with
 * each empty string passed as null.
 */
package mux.data

import zr.f_2

data class MuxCustomerVideoData(
    val muxVideoId: String,
    val muxVideoTitle: String,
    val muxVideoSeries: String,
    val muxVideoDuration: Long,
    val muxVideoContentType: String,
    val muxStreamType: String?,
    val muxVideoCdn: String,
    val muxSourceUrl: String,
    val muxIsLive: Boolean,
    val muxVideoEncodingVariant: String
) {

    fun toCustomerVideoData(): f_2 {
        return f_2().apply {
            A(if (muxVideoId.isEmpty()) null else muxVideoId )
            F(if (muxVideoTitle.isEmpty()) null else muxVideoTitle )
            C(if (muxVideoSeries.isEmpty()) null else muxVideoSeries )
            // Duration and muxIsLive go through unchanged, so a zero duration is still set.
            y(muxVideoDuration)
            x(if (muxVideoContentType.isEmpty()) null else muxVideoContentType )
            // muxStreamType alone is nullable, so null and empty both become null here.
            E(if (muxStreamType.isNullOrEmpty()) null else muxStreamType)
            w(if (muxVideoCdn.isEmpty()) null else muxVideoCdn )
            D(if (muxSourceUrl.isEmpty()) null else muxSourceUrl )
            B(muxIsLive)
            z(if (muxVideoEncodingVariant.isEmpty()) null else muxVideoEncodingVariant )
        }

    }
}
