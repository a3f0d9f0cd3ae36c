/*
 * Maps a "token" resource's attributes. Every field is nullable, so a missing value stays null
 * instead of taking a default such as false.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date
import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("token")
@JsonIgnoreProperties(ignoreUnknown = true)
class SToken : SBaseObject() {
    var lastLoginTime: Date? = null
    var loggedIn: Boolean? = null
    var realm: String? = null
    var token: String? = null
}
