/*
 * Supplies the editorial article view model. The blog post id is given through the nested assisted
 * factory, and Dagger injects the two editorial use cases and the ReadTracker. Each create call
 * passes all four, id first, into a new EditorialViewModel.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import article.ReadTracker
import com.cytario.tourmalet.watchfeature.viewmodel.EditorialViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import editorial.GetEditorialBlogPostUseCase
import editorial.GetEditorialContentUseCase

class EditorialArticleViewModelFactory @AssistedInject constructor(
    @Assisted private val blogPostId: String?,
    private val getEditorialBlogPostUseCase: GetEditorialBlogPostUseCase,
    private val getEditorialDataUseCase: GetEditorialContentUseCase,
    private val articleAnalytics: ReadTracker,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditorialViewModel(
            blogPostId,
            getEditorialBlogPostUseCase,
            getEditorialDataUseCase,
            articleAnalytics,
        ) as T
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(blogPostId: String?): EditorialArticleViewModelFactory
    }
}
