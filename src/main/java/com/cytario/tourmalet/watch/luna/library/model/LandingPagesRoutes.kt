/*
 * Wraps the list of landing page routes read from the JSON key landingPagesRoutes.
 */
package com.cytario.tourmalet.watch.luna.library.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class LandingPagesRoutes(
    @SerializedName("landingPagesRoutes")
    val routes: List<LandingPageRoute>
)
