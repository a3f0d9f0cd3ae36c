package uploaddata

import app.config2.AppComponent
import app.uploaddata.UploadDataModule
import dagger.Component

/**
 * The Dagger graph behind app.uploaddata.UploadDataComponent: the upload queue database of the
 * app, built from the configurations component and the application context.
 */
@Component(dependencies = [AppComponent::class], modules = [UploadDataModule::class])
interface UploadDataComponent : app.uploaddata.UploadDataComponent {

    @Component.Builder
    interface Builder : app.uploaddata.UploadDataComponent.Builder
}
