package action

import com.cytario.tourmalet.R

/**
 * Texts of the snackbar shown when a destination needs a signed-in user.
 */
object SnackBarMessages {
    val MESSAGE: Int = R.string.login_required_message
    val ACTION: Int = R.string.login_required_action
}
