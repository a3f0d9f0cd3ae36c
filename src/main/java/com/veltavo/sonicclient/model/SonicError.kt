package com.veltavo.sonicclient.model

/**
 * The content API's error codes (the "code" of the first entry of an error body's "errors" list)
 * that the app tells apart. [value] is the code as the API sends it.
 */
enum class SonicError(val value: String) {
    Geoblocked("access.denied.geoblocked"),
    OutsidePlayableWindow("access.denied.outside.playable.window"),
    AgeRestricted("access.denied.age.restricted"),
    MissingPackage("access.denied.missingpackage"),
    NotFound("not.found"),
    PasswordReset("password.needs.reset"),
    InvalidPassword("invalid.password"),
    InvalidToken("invalid.token"),
    InvalidPayload("invalid.payload"),
    ConcurrentStreams("too.many.concurrent.streams"),
    Unauthorized("unauthorized"),
    InvalidMethod("invalid.method"),
    SelteviaInvalidToken("seltevia.invalid.token"),
    CaptchaInvalidToken("captcha.invalid.token"),
    CaptchaRequired("captcha.required"),
    SelteviaRequired("seltevia.required"),
    InvalidParameter("invalid.parameter"),
    MissingResource("missing.resource");

    companion object {
        /** The entry whose [value] is [code], or null for a code the app does not tell apart. */
        fun fromCode(code: String?): SonicError? = entries.firstOrNull { it.value == code }
    }
}
