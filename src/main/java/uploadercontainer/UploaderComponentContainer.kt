package uploadercontainer

import components.UploaderComponent
import components.UploaderFeatureComponent
import components.UploaderFragmentComponent

/**
 * Builds the uploader's graphs from the components the Application hands it. The upload component
 * comes first: the feature and fragment components are derived from it.
 */
interface UploaderComponentContainer {
    fun createUploadComponent(): UploaderComponent
    fun createUploaderFeatureComponent(uploadComponent: UploaderComponent): UploaderFeatureComponent
    fun createFragmentComponent(uploadComponent: UploaderComponent): UploaderFragmentComponent
}
