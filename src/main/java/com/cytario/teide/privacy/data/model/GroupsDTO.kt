/*
 * Holds one group entry, with the JSON keys Status and CustomGroupId mapped to switchStatus and
 * groupId.
 */
package com.cytario.teide.privacy.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class GroupsDTO(

    @SerializedName("Status")
    val switchStatus: String,

    @SerializedName("CustomGroupId")
    val groupId: String,

)
