/*
 * Exchanges a GI auth token through the gateway repository, choosing the call by whether the
 * account is new; either branch returns the gateway's string result.
 */
package auth.usecase

import app.auth.usecase.GIAuthUseCase
import app.auth4.AuthRepository
import app.auth4.GcnTokenExchange
import com.cytario.teide.authentication.data.model.TokenExchangeParams

class GITokenExchangeUseCaseImpl(
    private val gatewayRepo: GcnTokenExchange,
    private val firebaseAuthRepo: AuthRepository
) : GITokenExchangeUseCase {

    override suspend fun exchange(response: GIAuthUseCase.GIAuthResult): String =
        if (response.isNewAccount) {
            firebaseAuthRepo.firebaseUser().let {
                gatewayRepo.exchangeTokens(
                    tokens = TokenExchangeParams(
                        gi_token = response.token,
                        firebase_id = it.firebaseAuthID
                    )
                )
            }
        } else {
            gatewayRepo.exchangeGiToken(
                giToken = GcnTokenExchange.GIToken(
                    value = response.token
                )
            )
        }
}
