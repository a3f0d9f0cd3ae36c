/*
 * Top-level Gson model for the landing data.
 */
package com.cytario.teide.luna.library.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The JSON startup object maps onto LandingPagesRoutes, which holds the routes.
 */
@Keep
data class LunaLandingData(
    @SerializedName("startup")
    val startup: LandingPagesRoutes
)
