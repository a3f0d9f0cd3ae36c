/*
 * Gson-mapped attributes block that renames the JSON key reportProgressInterval to the field
 * interval; streaming, userInfo and protection keep their names.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttributeDTO(
    @SerializedName("reportProgressInterval")
    val interval: Long,
    @SerializedName("streaming")
    val streaming: StreamingDTO,
    @SerializedName("userInfo")
    val userInfo: UserInfoDTO,
    @SerializedName("protection")
    val protection: ProtectionDTO,
)
