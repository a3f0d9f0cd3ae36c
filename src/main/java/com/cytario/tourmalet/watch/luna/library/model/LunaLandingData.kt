/*
 * Top-level wrapper whose startup JSON key holds the landing page routes container.
 */
package com.cytario.tourmalet.watch.luna.library.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class LunaLandingData(
    @SerializedName("startup")
    val startup: LandingPagesRoutes
)
