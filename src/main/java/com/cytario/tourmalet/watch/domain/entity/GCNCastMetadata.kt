/*
 * Implements app.cast7.CastConnectionMetadata; host, restrictedToken and realm default to empty,
 * sender to "android" and type to "VIDEO".
 */
package com.cytario.tourmalet.watch.domain.entity

import androidx.annotation.Keep

@Keep
class GCNCastMetadata(
    val host: String = "",
    val restrictedToken: String = "",
    val realm: String = "",
    val sender: String = "android",
    val type: String = "VIDEO"
) : app.cast7.CastConnectionMetadata
