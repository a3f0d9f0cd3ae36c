/*
 * Builds request DTOs for login and for combined register-and-login from repository parameters.
 * toLoginRequest chooses the credentials DTO by the AuthMethod subtype, logs which mapping it
 * used, and wraps the credentials in a GILoginRequestDTO. toRegisterAndLoginRequest copies email
 * and password straight across.
 */
package app.auth.mapper

import app.auth4.AuthRepository2 as AuthRepository
import app.extensions.logTaggedMessage
import com.cytario.teide.authentication.data.model.GIEmailPasswordDTO
import com.cytario.teide.authentication.data.model.GIFacebookAuthDTO
import com.cytario.teide.authentication.data.model.GIGoogleOAuthDTO
import com.cytario.teide.authentication.data.model.GILoginRequestDTO
import com.cytario.teide.authentication.data.model.RegisterAndLoginRequestDTO
import logging.Logger
import app.auth.method.AuthMethod

object LoginRequestMapper {

    /**
     * The when is the result expression and has no else branch, so the compiler requires a branch
     * for each AuthMethod subtype; adding a subtype means adding a branch here.
     */
    fun toLoginRequest(params: AuthRepository.LoginParams): GILoginRequestDTO =
        when (val method = params.authenticationMethod) {

            is AuthMethod.PasswordMethod -> {
                Logger.logTaggedMessage("AuthFeature", "map to GILoginRequestDTO")
                // A null email is sent as an empty username rather than failing; the password is
                // passed as is.
                GILoginRequestDTO(
                    credentials = GIEmailPasswordDTO(
                        username = method.email.orEmpty(),
                        password = method.password
                    )
                )
            }

            is AuthMethod.FacebookMethod -> {
                Logger.logTaggedMessage("AuthFeature", "map to GIFacebookAuthDTO")
                GILoginRequestDTO(
                    credentials = GIFacebookAuthDTO(
                        accessToken = method.accessToken
                    )
                )
            }

            is AuthMethod.GoogleMethod -> {
                Logger.logTaggedMessage("AuthFeature", "map to GIGoogleOAuthDTO")
                GILoginRequestDTO(
                    credentials = GIGoogleOAuthDTO(
                        idToken = method.idToken
                    )
                )
            }
        }

    /**
     * There is no logging and no null handling here; both fields are passed through unchanged.
     */
    fun toRegisterAndLoginRequest(
        params: AuthRepository.RegisterParams
    ): RegisterAndLoginRequestDTO =
        RegisterAndLoginRequestDTO(
            username = params.email,
            password = params.password
        )


}
