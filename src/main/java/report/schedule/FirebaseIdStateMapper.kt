/*
 * Adapts FirebaseIdStatusProvider to FirebaseIdSource. Each execute call queries the provider
 * once, then maps Unavailable to Failure and Available to Loading.
 */
package report.schedule

import auth.usecase.FirebaseIdStatusProvider

class FirebaseIdStateMapper(
  private val getFirebaseIdUC: FirebaseIdStatusProvider
) : FirebaseIdSource {
  override fun execute() = when (getFirebaseIdUC.execute()) {
    is FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable -> FirebaseIdState.Failure
    is FirebaseIdStatusProvider.FirebaseIdStatus.Available -> FirebaseIdState.Loading
  }
}
