/*
 * Returns the token nested at data.attribute.token in a token response.
 */
package app.auth.mapper

import com.cytario.teide.authentication.data.model.SonicTokenResponseDTO

object SonicTokenMapper {
    fun extractToken(dto: SonicTokenResponseDTO): String {
        return dto.data.attribute.token
    }
}
