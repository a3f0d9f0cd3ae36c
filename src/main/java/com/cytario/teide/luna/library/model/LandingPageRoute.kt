package com.cytario.teide.luna.library.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of the Luna config's landing routes: the route a Luna view of the watch page [id] opens on.
 */
@Keep
data class LandingPageRoute(
    @SerializedName("id")
    val id: String,
    @SerializedName("route")
    val route: String
)
