/*
 * Receives Firebase push messages and token refreshes and passes each one to a
 * MessagingServiceDelegate that holds a Braze handler and a default handler. The token repository
 * and the id provider are injected in onCreate. The delegate is built earlier, when the fields are
 * initialised, so it gets lambdas instead. Those lambdas read the lateinit fields only when they
 * are invoked, not when the delegate is constructed.
 */
package com.cytario.tourmalet.app.notifications

import push.BrazeRemoteMessageFilter
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.inject2.AuthComponentFactory
import app.extension.findApp
import auth.usecase.FirebaseIdStatusProvider
import javax.inject.Inject
import app.notifications5.BrazeMessageHandler
import app.notifications5.DefaultPushHandler
import app.notifications5.MessagingServiceDelegate
import app.auth9.PushTokenRepository

/**
 * Forwards incoming messages and new tokens to a [MessagingServiceDelegate] that is built from
 * a list of message handlers.
 */
class TourmaletFirebaseMessagingService : FirebaseMessagingService() {

  @Inject
  lateinit var getFirebaseIdUseCase: FirebaseIdStatusProvider

  @Inject
  lateinit var pushTokenRepository: PushTokenRepository

  private val messageRouter: MessagingServiceDelegate = MessagingServiceDelegate(
    listOf(
      BrazeMessageHandler(BrazeRemoteMessageFilter(this)), DefaultPushHandler(this)
    ),
    { pushTokenRepository },
    { getFirebaseIdUseCase }
  )

  private fun initInjection() {
    AuthComponentFactory
      .createAuthComponent(this.findApp())
      .inject(this)
  }

  override fun onCreate() {
    // Injection runs before super.onCreate so both lateinit fields are set before any message or
    // token callback can reach the delegate.
    initInjection()
    super.onCreate()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    messageRouter.dispatchMessage(remoteMessage)
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    messageRouter.onNewToken(token)
  }
}
