/*
 * Declares a dependency-injection contract with one overloaded inject for each uploader fragment,
 * picked at compile time by the fragment's static type. A nested Builder produces an instance.
 */
package uploader.ui.injection

import com.cytario.tourmalet.uploaderv3.ui.DaldeVoFragment
import com.cytario.tourmalet.uploaderv3.ui.MediaListFragment
import com.cytario.tourmalet.uploaderv3.ui.ShowCategoriesFragment
import com.cytario.tourmalet.uploaderv3.ui.UploaderDetailsFragment

interface FragmentInjector {
    fun inject(fragment: UploaderDetailsFragment)
    fun inject(fragment: DaldeVoFragment)
    fun inject(fragment: MediaListFragment)
    fun inject(fragment: ShowCategoriesFragment)
    interface Builder{fun build(): FragmentInjector }
}
