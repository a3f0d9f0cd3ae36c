/*
 * Gson model whose startup field wraps the landing page routes list.
 */
package com.cytario.tourmalet.domain.watch.luna.library.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LunaLandingData(
    @SerializedName("startup")
    val startup: LandingPagesRoutes
)
