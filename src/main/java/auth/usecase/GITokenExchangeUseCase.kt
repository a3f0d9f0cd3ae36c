/*
 * Declares how a GI auth result is turned into a token string.
 */
package auth.usecase

import app.auth.usecase.GIAuthUseCase

interface GITokenExchangeUseCase {

    suspend fun exchange(response: GIAuthUseCase.GIAuthResult): String
}
