package app.di16

import com.cytario.tourmalet.socialfeature.ui.view.GalleryFragment

/**
 * Declares one inject method that accepts a GalleryFragment.
 */
interface GalleryFragmentInjector {
    fun inject(galleryFragment: GalleryFragment)
}
