package components

import uploader.ui.injection.FragmentInjector

/**
 * Graph of the uploader screens (uploaderv3), created per request from the UploaderComponent.
 */
interface UploaderFragmentComponent {
    fun fragmentInjectorBuilder(): FragmentInjector.Builder
}
