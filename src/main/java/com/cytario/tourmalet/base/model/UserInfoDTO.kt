/*
 * Holds three mutable string lists, each null unless set.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class UserInfoDTO (
    var packages: List<String>? = null,
    var products: List<String>? = null,
    var features: List<String>? = null
){

}
