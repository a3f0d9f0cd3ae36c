package uploader.di

import uploader.ui.injection.FragmentInjector

/**
 * Implemented by the Application so the uploader can get its fragment injector.
 */
interface UploaderComponentProvider {
    fun createFragmentInjector(): FragmentInjector
}
