/*
 * Implements QualifiedSource by delegating to the injected instance, while the other four profile
 * use cases are only held. Construction calls initialize with Unit, so a later initialize call
 * throws.
 */
package app.feature

import app.profile.ArticleUseCase
import app.profile.BookmarkUseCase
import app.profile.CommentUseCase
import app.profile.FavoriteUseCase
import app.profile.QualifiedSource

class UserProfileFeature(
    private val getProfilesUseCase: CommentUseCase,
    private val updateProfileUseCase: FavoriteUseCase,
    private val createProfileUseCase: ArticleUseCase,
    private val deleteProfileUseCase: BookmarkUseCase,
    private val switchUserProfileUseCase: QualifiedSource
) : BaseViewModel<Unit>(), QualifiedSource by switchUserProfileUseCase {

    init {
        initialize(Unit)
    }
}
