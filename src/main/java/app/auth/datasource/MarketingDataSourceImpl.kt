/*
 * Sends a marketing opt-in for a mail address and its tags through MarketingApi, with the id token
 * as a header, and turns the reply into a Status.
 */
package app.auth.datasource

import app.auth.network.MarketingApi
import app.auth6.giHeader
import logging.Logger
import app.platform2.Status
import com.cytario.teide.authentication.data.model.marketing.MarketingOptInDTO
import com.cytario.teide.authentication.data.model.marketing.MarketingOptInWrapperDTO
import com.cytario.teide.authentication.data.model.marketing.MarketingTagDTO

class MarketingDataSourceImpl(
    private val marketingApi: MarketingApi,
) : MarketingDataSource {
    override suspend fun subscribeMarketingMailing(
        idToken: String,
        mail: String,
        tags: List<MarketingTagDTO>,
    ): Status {
        // The mail address is sent as the opt-in email.
        val wrapper =
            MarketingOptInWrapperDTO(marketingOptIn = MarketingOptInDTO(email = mail, tags = tags))
        val response = marketingApi.updateMarketingOptIn(idToken.giHeader(), wrapper)
        val body = response.body()
        // Only a successful response with a non-null body gives Status.Busy. A failed status or an
        // empty body is logged at debug level with its code and message, and gives Status.Idle.
        return if (response.isSuccessful && body != null) {
            Status.Busy
        } else {
            Logger.tree.debug("Response failed: code: ${response.code()}. message:${response.message()}")
            Status.Idle
        }
    }
}
