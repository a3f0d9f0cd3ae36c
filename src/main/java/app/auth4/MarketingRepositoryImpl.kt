/*
 * Writes a boolean under the "agreedMarketing" preference key and subscribes an email to marketing
 * mailings using the stored token.
 */
package app.auth4

import app.account2.AuthGateway
import app.auth.datasource.MarketingDataSource
import app.auth.datasource.TokenStore
import app.platform2.PushSource as MarketingTagType
import app.preferences.KeyValueStore
import com.cytario.teide.authentication.data.model.marketing.MarketingTagDTO

class MarketingRepositoryImpl(
  private val marketingDS: MarketingDataSource,
  private val sonicTokenDS: TokenStore,
  private var appPreferences: KeyValueStore
) : AuthGateway {
  override fun setLoading(loading: Boolean) {
    appPreferences.putBoolean("agreedMarketing", loading)
  }

  override suspend fun sendSignInLink(email: String) {
    // A single tag from GCN_APP with its flag set to true is the only subscription sent.
    val tag = MarketingTagDTO(MarketingTagType.GCN_APP.tag, true)
    marketingDS.subscribeMarketingMailing(sonicTokenDS.getToken().orEmpty(), email, listOf(tag))
  }
}
