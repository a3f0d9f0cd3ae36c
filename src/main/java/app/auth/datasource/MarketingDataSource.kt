/*
 * Declares a suspending call that subscribes a mail address with marketing tags and returns a
 * Status.
 */
package app.auth.datasource

import app.platform2.Status
import com.cytario.teide.authentication.data.model.marketing.MarketingTagDTO

interface MarketingDataSource {
    suspend fun subscribeMarketingMailing(
        idToken: String,
        mail: String,
        tags: List<MarketingTagDTO>,
    ): Status
}
