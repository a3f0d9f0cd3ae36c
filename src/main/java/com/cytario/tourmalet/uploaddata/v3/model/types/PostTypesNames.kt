/*
 * Holds the post type name gcnshow as a compile-time string constant.
 */
package com.cytario.tourmalet.uploaddata.v3.model.types

import androidx.annotation.Keep

object PostTypesNames {
    @Keep
    const val GCN_SHOW:String = "gcnshow"
}
