package com.cytario.teide.authentication.domain.entity

/** The addresses of the legal documents a user accepts when signing up. */
data class LegalLinks(
    val termsOfUse: String,
    val privacyPolicy: String,
    val cookiePolicy: String,
)
