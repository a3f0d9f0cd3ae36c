/*
 * Receives a billing client provider, a SonicRepository, the token-saving use case and an error
 * mapper at construction, and declares no methods.
 */
package app.auth8

import app.clientconfig.SonicRepository
import app.errors5.LunaErrorMapper
import app.iap.IapBillingClientProvider

class PurchaseUseCase(
  private val iapBillingClientProvider: IapBillingClientProvider,
  private val sonicRepository: SonicRepository,
  private val updateUserTokenUseCase: SaveAuthTokenUseCase,
  private val lunaErrorMapper: LunaErrorMapper,
)
