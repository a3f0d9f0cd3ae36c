package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of LibraryStringIds read (constants, so they serve `when` branches and Java callers).
 */
object LibraryStringIds {
    const val errorDialogButton = R.string.errorDialogButton
    const val userBannedButton = R.string.userBannedButton
    const val userBannedTitle = R.string.userBannedTitle
    const val userBannedMessage = R.string.userBannedMessage
}
