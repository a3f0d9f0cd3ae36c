package reporting

import app.environment3.EnvironmentUrls
import app.upload2.QueuedUploadDao
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import report.schedule.ScheduleReportUseCase

/**
 * Provides the report screen's use case, which queues a report in the upload table.
 */
class PresenterModule {
    fun provideScheduleReportUseCase(
        settings: EnvironmentUrls,
        uploadDao: QueuedUploadDao,
        credentialsUseCase: GetFirebaseAuthCredentialsUseCase
    ): ScheduleReportUseCase = ScheduleReportUseCase(uploadDao, settings, credentialsUseCase)
}
