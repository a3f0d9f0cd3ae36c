/*
 * Builds a ShowCategoryViewModel whose Navigator is supplied at creation time through the assisted
 * factory, while the use case, resources and UploaderNavigatorFactory come from injection. create
 * wraps the Navigator with uploaderNavigatorFactory on each call.
 */
package app.uploader.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.context.ResourceProvider
import app.navigation.Navigator
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import upload.usecase.ShowCategoriesUseCase
import uploader.viewmodel.ShowCategoryViewModel

class CategoriesViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val getShowCategoriesUC: ShowCategoriesUseCase,
    private val dynamicResources: ResourceProvider,
    private val uploaderNavigatorFactory: UploaderNavigatorFactory,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: the result is always a ShowCategoryViewModel, so a request for
     * any other class fails at the caller's cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uploadNavigator = uploaderNavigatorFactory.create(
            navigator
        )
        return ShowCategoryViewModel(
            uploadNavigator,
            getShowCategoriesUC,
            dynamicResources
        ) as T
    }

    @AssistedFactory
    interface CategoriesViewModelAssistedFactory {
        fun create(
            navigator: Navigator,
        ): CategoriesViewModelFactory
    }
}
