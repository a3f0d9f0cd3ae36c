/*
 * Turns a sign-in failure into the next SignInModel by copying the current signInState value with
 * one error field set: emailError, passwordError, localisedErrorStringId, or a snackbar text
 * flagged by nonSpecificFieldError. mapError chooses the target from the exception type and, for
 * other FirebaseAuthException cases, from its error code; the private helpers do the copy. Each
 * result is null while signInState holds no value.
 */
package app.signin

import androidx.lifecycle.LiveData
import seltevia.ChoiceState
import app.errormessages.ErrorMessageMapBuilder
import app.errors6.CodeDiscoveryError
import app.errors6.HumanCodedException
import app.errors6.MessageWrapperError
import logging.Logger
import app.auth.model.SignInModel
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthEmailException
import com.google.firebase.auth.FirebaseAuthWebException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.FirebaseTooManyRequestsException

class SignInErrorMapper(
        private val signInState: LiveData<SignInModel>,
        private val snackBarGenericError: String,
        private val tooManyRequestsLocalisedError: String,
        private val noInternetMessage: String
) {

    /**
     * Read by ChoiceState key in mapError; when a key has no entry the string id falls back to 0.
     */
    private val errorMessages = ErrorMessageMapBuilder().build()

    /**
     * When authentication operation fails and email is not valid
     * @param error
     */
    private fun toEmailError(error: FirebaseAuthException): SignInModel? {
        Logger.tree.tag("emailFieldError")
        Logger.tree.logError(error)
        return signInState.value?.copy(emailError = error.localizedMessage)
    }

    /**
     * General type of error
     * @param error
     */
    private fun toGenericError(error: Throwable): SignInModel? {
        Logger.tree.tag("genericError")
        Logger.tree.logError(error)
        return signInState.value?.copy(nonSpecificFieldError = true, snackBarErrorText = snackBarGenericError)
    }

    /**
     * Show a string resource
     * @param resourceId
     */
    private fun toResourceError(resourceId: Int): SignInModel? {
        return signInState.value?.copy(localisedErrorStringId = resourceId)
    }

    /**
     * Show a localized message
     * @param localizedMessage
     */
    private fun toMessageError(localizedMessage: String?): SignInModel? {
        return signInState.value?.copy(passwordError = localizedMessage)
    }

    /**
     * Show a string message in a snack bar
     * @param error
     */
    private fun toErrorText(error: String?): SignInModel? {
        return signInState.value?.copy(nonSpecificFieldError = true, snackBarErrorText = error)
    }

    fun mapError(error: Throwable): SignInModel? {
        // Checked before the when below, so the order matters: FirebaseAuthWeakPasswordException,
        // a subclass of FirebaseAuthInvalidCredentialsException in the Firebase SDK, matches here
        // and ends in the snackbar with its localized message rather than in the email field.
        if (error is NullPointerException
                        || error is FirebaseAuthWebException
                        || error is FirebaseAuthUserCollisionException
                        || error is FirebaseAuthRecentLoginRequiredException
                        || error is FirebaseTooManyRequestsException
                        || error is FirebaseAuthWeakPasswordException
                        || error is FirebaseAuthInvalidUserException
                        || error is FirebaseAuthEmailException) {
            Logger.tree.logError(error)
            return toErrorText(error.localizedMessage)
        }

        when (error) {
            is FirebaseAuthInvalidCredentialsException -> {
                return toEmailError(error)
            }
            is FirebaseAuthException -> {
                // Matched on the string code; any code not listed goes to toGenericError, which
                // logs under the genericError tag and shows the generic snackbar text.
                return when (error.errorCode) {
                    "ERROR_TO_MANY_REQUESTS" -> toMessageError(tooManyRequestsLocalisedError)
                    "ERROR_INVALID_USER_TOKEN" -> toErrorText(error.localizedMessage)
                    "ERROR_USER_TOKEN_EXPIRED" -> toErrorText(error.localizedMessage)
                    "ERROR_USER_NOT_FOUND" -> toErrorText(error.localizedMessage)
                    "ERROR_USER_DISABLED" -> toErrorText(error.localizedMessage)
                    "ERROR_WRONG_PASSWORD" -> toMessageError(error.localizedMessage)
                    "ERROR_INVALID_EMAIL" -> toEmailError(error)
                    "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL" -> {
                        Logger.tree.logError(error)
                        toErrorText(error.localizedMessage)
                    }
                    else -> toGenericError(error)
                }
            }
            else -> {
                // Non-auth failures: a network error shows the injected noInternetMessage, a
                // HumanCodedException shows its errorCode as the snackbar text, and anything
                // unmatched gets the generic error.
                return when (error) {
                    is FirebaseNetworkException -> toErrorText(noInternetMessage)
                    is CodeDiscoveryError -> {
                        // If errorMessages has no OptionA entry, localisedErrorStringId becomes 0.
                        toResourceError(errorMessages[ChoiceState.OptionA] ?: 0)
                    }
                    is HumanCodedException -> toErrorText(error.errorCode)
                    is MessageWrapperError -> {
                        toResourceError(errorMessages[ChoiceState.OptionC] ?: 0)
                    }
                    else -> {
                        return toGenericError(error)
                    }
                }
            }
        }
    }
}
