package app.di8

import auth.usecase.FirebaseIdStatusProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import report.schedule.FirebaseIdSource
import report.schedule.FirebaseIdStateMapper

/** The main screen view model's dispatcher and its first-launch Firebase id check. */
class SettingsModule {
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideFirebaseIdSource(firebaseIdStatus: FirebaseIdStatusProvider): FirebaseIdSource =
        FirebaseIdStateMapper(firebaseIdStatus)
}
