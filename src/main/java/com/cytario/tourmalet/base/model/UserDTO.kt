/*
 * Mutable user record; fields start empty, and only profileImg accepts null.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
class UserDTO {
    var username: String = ""
    var firebaseID: String = ""
    var profileImg: String? = ""
}
