/*
 * Gson fills the groups list from the JSON Groups array of group entries.
 */
package com.cytario.teide.privacy.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PreferenceDTO(

    @SerializedName("Groups")
    val groups: List<GroupsDTO>,

    )
