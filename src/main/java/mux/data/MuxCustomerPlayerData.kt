/*
 * Carries player-level settings and copies them into a fresh e_2, one setter call per field. Each
 * empty string is passed as null, so blank and unset look the same; muxPlayerInitTime goes through
 * unchanged, even at zero.
 */
package mux.data

import zr.e_2

data class MuxCustomerPlayerData(
    val muxEnvironmentKey: String,
    val muxPropertyKey: String,
    var muxViewerUserId: String,
    val muxPageType: String,
    val muxExperimentName: String,
    val muxSubPropertyId: String,
    val muxPlayerName: String,
    val muxPlayerVersion: String,
    val muxPlayerInitTime: Long,
    val muxAdConfigVariant: String
) {

    fun toPlayerData() =
        e_2().apply {
            u(if (muxEnvironmentKey.isNotEmpty()) muxEnvironmentKey else null)
            A(if (muxPropertyKey.isNotEmpty()) muxPropertyKey else null)
            // muxViewerUserId is the only var, so each call reads its current value.
            C(if (muxViewerUserId.isNotEmpty()) muxViewerUserId else null)
            w(if (muxPageType.isNotEmpty()) muxPageType else null)
            v(if (muxExperimentName.isNotEmpty()) muxExperimentName else null)
            B(if (muxSubPropertyId.isNotEmpty()) muxSubPropertyId else null)
            y(if (muxPlayerName.isNotEmpty()) muxPlayerName else null)
            z(if (muxPlayerVersion.isNotEmpty()) muxPlayerVersion else null)
            x(muxPlayerInitTime)
            t(if (muxAdConfigVariant.isNotEmpty()) muxAdConfigVariant else null)
        }
}
