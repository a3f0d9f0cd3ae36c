/*
 * Nests CountsDTO under voting, so counts sit two levels deep: voting.counts.
 */
package com.cytario.tourmalet.feed.data.datasource.model

import androidx.annotation.Keep

@Keep
data class VotingDTO(
    val voting: CountsDTO? = null
)
