package com.veltavo.player.cast.data

import app.cast7.CastConnectionMetadata

/** Connection metadata of a Sonic backed cast session. */
data class SonicCastConnectionMetadata(
    val host: String?,
    val userToken: String?,
    val realm: String?,
    val language: String?,
    val territory: String?,
    val brand: String?,
    val app: String?,
    val type: String
) : CastConnectionMetadata
