/*
 * Reads the firebase_token field from a token exchange response and returns it unchanged.
 */
package app.auth.mapper

import com.cytario.teide.authentication.data.model.TokenExchangeResponseDTO

class FirebaseTokenMapper {
    fun extractFirebaseToken(dto: TokenExchangeResponseDTO): String {
        return dto.firebase_token
    }
}
