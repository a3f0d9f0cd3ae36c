/*
 * Pairs a token with a user; Kotlin types keep both non-null.
 */
package com.veltavo.sonicclient.model

class STokenAndUserResponse(
    var token: SToken,
    var user: SUser
)
