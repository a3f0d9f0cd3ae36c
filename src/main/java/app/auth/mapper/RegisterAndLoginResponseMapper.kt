/*
 * Builds the register-and-login result from the response token. isNewAccount is true when
 * lastLoginTime is null, empty or whitespace only, so a value of two spaces counts as new.
 */
package app.auth.mapper

import app.auth4.AuthRepository2 as AuthRepository
import com.cytario.teide.authentication.data.model.RegisterAndLoginResponseDTO

object RegisterAndLoginResponseMapper {
    fun toRegisterAndLoginResult(
        dto: RegisterAndLoginResponseDTO
    ): AuthRepository.RegisterAndLoginResponse =
        AuthRepository.RegisterAndLoginResponse(
            token = dto.data.attributes.token,
            isNewAccount = dto.data.attributes.lastLoginTime.isNullOrBlank(),
        )
}
