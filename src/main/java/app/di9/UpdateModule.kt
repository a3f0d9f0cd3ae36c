package app.di9

import android.app.Application
import app.update.UpdateRepository
import config.remote.RemoteConfigReader

/** The main screen's in-app update objects. */
class UpdateModule {
    fun provideAppUpdateCenter(application: Application): app.appupdate.AppUpdateCenter =
        app.appupdate.AppUpdateCenter(application)

    fun provideUpdateRepository(
        updateCenter: app.appupdate.AppUpdateCenter,
        remoteConfig: RemoteConfigReader,
    ): UpdateRepository = UpdateRepository(updateCenter, remoteConfig)
}
