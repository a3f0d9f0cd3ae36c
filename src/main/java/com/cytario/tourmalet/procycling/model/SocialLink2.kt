package com.cytario.tourmalet.procycling.model

import com.cytario.teide.publicprofile.domain.entity.SocialPlatform

/** A social link of a team's or rider's page: the network, its url, and the page's id and name. */
data class SocialLink2(
    val provider: SocialPlatform,
    val url: String,
    val id: String,
    val name: String,
)
