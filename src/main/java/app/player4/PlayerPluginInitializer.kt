/*
 * Registers player plugin factories with a parameter view model and keeps that model's custom
 * parameters in step with the viewer's identity and site metadata. initialize registers every
 * factory it is given, sends the current user token as VIEWER_USER_ID, and then subscribes to
 * metadata changes and user id changes. Each change pushes a single key through the same
 * updateParams call. Both streams are subscribed on the IO scheduler and observed on the main
 * thread, so updateParams runs on the main thread. Stream errors are only logged.
 */
package app.player4

import app.feature.BaseViewModel
import app.plugin.Plugin.PluginFactory
import app.progress.ProgressReporterPlugin
import app.showvideo.UserDataProvider
import app.showvideo.UserTokenProvider
import app.usecase2.SonicMetaUseCase
import app.viewmodel2.ParamsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import vellalio.RemoteMeta

class PlayerPluginInitializer(
        val lunaPlayerPluginProvider: ParamsViewModel,
        private val progressReportingPluginFactory: ProgressReporterPlugin.ProgressReporterProvider,
        private val observeMetaChangedUseCase: SonicMetaUseCase,
        private val getUserIdUseCase: UserTokenProvider,
        private val observeUserIdChangeUseCase: UserDataProvider,
        ) : BaseViewModel<List<PluginFactory<*, *>>>() {


      /**
       * Each call sends a single-entry map, so SITE_ID and VIEWER_USER_ID arrive as separate
       * updates.
       */
      private fun sendCustomData(customData: Map<String, Any>) = lunaPlayerPluginProvider.updateParams(customData)


      private fun subscribeToMetaChanges() {
            observeMetaChangedUseCase.remoteMeta
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { onMetaChanged(it) },
                            { logMetaChangeError(it) }
                    )
      }

      private fun onMetaChanged(it: RemoteMeta) {
            sendCustomData(mapOf("SITE_ID" to it.siteId))
      }

      private fun logMetaChangeError(it: Throwable) {
            Logger.logException(it)
      }

      private fun subscribeToUserIdChanges() {
            observeUserIdChangeUseCase.observeUserDataId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { userId -> onUserIdChanged(userId) },
                            { logUserIdChangeError(it) }
                    )
      }

      private fun onUserIdChanged(userId: String) {
            sendCustomData(mapOf("VIEWER_USER_ID" to userId))
      }

      private fun logUserIdChangeError(it: Throwable) {
            Logger.logException(it)
      }

      /**
       * This is separate from initialize, so the progress reporter is registered only when this
       * method is called.
       */
      fun registerProgressPlugin() = lunaPlayerPluginProvider.register(progressReportingPluginFactory)

      override fun initialize(pluginFactoriesList: List<PluginFactory<*, *>>) {
            super.initialize(pluginFactoriesList)
            pluginFactoriesList.forEach { lunaPlayerPluginProvider.register(it) }

            // Seeds the user id right away, so plugins get a value without waiting for the first
            // emission of the user id stream.
            sendCustomData(mapOf("VIEWER_USER_ID" to getUserIdUseCase.getUserToken()))

            subscribeToMetaChanges()
            subscribeToUserIdChanges()
      }

}
