/*
 * Declares the callbacks an implementer receives: navigation, errors, a loaded user with its feed
 * type, opening a URI for a profile edit field, player status, a paging token and dialogs.
 */
package app.account

import android.net.Uri
import app.post2.PostStatus
import app.profile.types.FeedItemType
import app.profile.types.ProfileEditField
import com.cytario.teide.authentication.domain.entity.User

interface AccountView {
    fun navigateTo(url: String, name: String)
    fun onError()
    fun onUserLoaded(user: User, feedType: FeedItemType)
    fun openUri(uri: Uri, firstname: String, field: ProfileEditField)
    fun onPlayerEvent(status: PostStatus)
    fun onTokenReceived(nextToken: String)
    fun showDialog(title: String, message: String)
}
