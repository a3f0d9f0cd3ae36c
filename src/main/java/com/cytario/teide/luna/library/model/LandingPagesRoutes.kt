/*
 * Wraps the list of landing-page routes for Gson.
 */
package com.cytario.teide.luna.library.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Gson fills routes from the JSON key landingPagesRoutes.
 */
@Keep
data class LandingPagesRoutes(
    @SerializedName("landingPagesRoutes")
    val routes: List<LandingPageRoute>
)
