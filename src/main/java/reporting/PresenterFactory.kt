/*
 * A static entry point that passes the report screen's dependencies to PresenterModule and returns
 * the ScheduleReportUseCase it builds.
 */
package reporting

import app.environment3.EnvironmentUrls
import app.upload2.QueuedUploadDao
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import report.schedule.ScheduleReportUseCase

object PresenterFactory {
    /**
     * Lets Java callers reach create without going through INSTANCE.
     */
    @JvmStatic
    fun create(
        module: PresenterModule,
        settings: EnvironmentUrls,
        uploadDao: QueuedUploadDao,
        credentialsUseCase: GetFirebaseAuthCredentialsUseCase
    ): ScheduleReportUseCase = module.provideScheduleReportUseCase(settings, uploadDao, credentialsUseCase)
}
