/*
 * Carries two nullable country lists, a blacklist and a whitelist, both null by default.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

@Keep
data class AvailabilityDTO(
    var countryBlacklist: List<String>? = null,
    var countryWhitelist: List<String>? = null
)
