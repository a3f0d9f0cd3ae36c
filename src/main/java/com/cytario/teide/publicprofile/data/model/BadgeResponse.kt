/*
 * Holds one badge as Gson parses it from JSON. The SerializedName annotations map snake_case keys
 * such as img_url onto camelCase properties. @Keep stops R8 or ProGuard from removing or renaming
 * the class and its fields, which reflective parsing depends on.
 */
package com.cytario.teide.publicprofile.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BadgeResponse(
    val key: String,
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("learn_more_url")
    val learnMoreUrl: String,
    @SerializedName("title_key")
    val titleKey: String,
    @SerializedName("subtitle_key")
    val subtitleKey: String,
    @SerializedName("description_key")
    val descriptionKey: String,
    @SerializedName("text_color")
    val textColor: String,
    @SerializedName("gradient_top")
    val gradientTop: String,
    @SerializedName("gradient_bottom")
    val gradientBottom: String
)
