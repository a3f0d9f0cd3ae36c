package com.cytario.tourmalet.socialfeature.profile.view.profile.viewmodel

import com.cytario.teide.publicprofile.domain.entity.SocialLink

/**
 * The link as shown on the profile: the url without its scheme, a leading "www." and a trailing
 * slash.
 */
fun SocialLink.displayURL(): String =
    url.trim()
        .replaceFirst(Regex("^[A-Za-z][A-Za-z0-9+.-]*://"), "")
        .removePrefix("www.")
        .removeSuffix("/")
