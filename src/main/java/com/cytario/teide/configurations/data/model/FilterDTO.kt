/*
 * Gson fills these fields from JSON, and any missing key leaves its field null.
 */
package com.cytario.teide.configurations.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterDTO(

    /**
     * Filter's order
     **/
    var order: Int? = null,

    /**
     * Filter's id
     **/
    var id: String? = null,

    /**
     * Filter's displayNameKey
     **/
    @SerializedName("display_name_key")
    var displayNameKey: String? = null,

    ) {

    /**
     * Returns false if any field is missing, for example when order and id are set but
     * display_name_key is absent.
     */
    fun isValid(): Boolean {
        return order != null && id != null && displayNameKey != null
    }
}
