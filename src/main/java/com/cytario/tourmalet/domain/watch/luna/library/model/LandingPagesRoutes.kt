/*
 * Gson model holding the list of landing page routes read from the JSON field landingPagesRoutes.
 */
package com.cytario.tourmalet.domain.watch.luna.library.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cytario.teide.luna.library.model.LandingPageRoute as Route

@Keep
data class LandingPagesRoutes(
    @SerializedName("landingPagesRoutes")
    val routes: List<Route>
)
