/*
 * Wires the auth feature's collaborators and starts its background profile listeners. Each init
 * call passes the Firestore collection, FirebaseAuth, remote config helper and mapper to
 * auth.AuthFeature.configure. On the first call only, one parent coroutine is launched in
 * featureScope on the given dispatcher. That coroutine starts two child collectors, one for
 * private profile changes and one for profileFlow, and each logs its failures as a
 * ChainedException.
 */
package app.authfeature

import app.auth.injection.AuthComponent
import app.auth.mapper.ProfileMapper
import app.errors6.ChainedException
import app.extensions.logError
import app.extensions.logTaggedDetail
import app.extensions.logTaggedMessage
import remoteconfig.RemoteConfigHelper as RemoteConfigCollaborator
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

object AuthFeature {

    /**
     * Parent of both collector coroutines, so cancelling it would also cancel the two child
     * launches.
     */
    private var job: Job? = null
    private var initialised = false
    fun setInitialised(set: Boolean) {
        initialised = set
    }

    fun init(
        authComponent: AuthComponent,
        remoteConfigCollaborator: RemoteConfigCollaborator,
        profileMapper: ProfileMapper,
        featureScope: CoroutineScope = GlobalScope,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) {
        // Runs on every init call, ahead of the initialised check, so later calls still
        // reconfigure collaborators without starting more collectors.
        auth.AuthFeature.configure(
            remoteConfigHelper = remoteConfigCollaborator,
            profileCollection = authComponent.getFirestore(),
            auth = authComponent.getFirebaseAuth(),
            mapper = profileMapper,
        )
        if (initialised.not()) {
            job = featureScope.launch(context = dispatcher) {
                Logger.logTaggedMessage(TAG, message = "AuthFeature starting")

                // Each flow gets its own child coroutine, and catch stops an error from
                // propagating, so one stream failing does not stop the other; collect() with no
                // action only keeps the flow running.
                launch {
                    with(auth.AuthFeature) { listenForPrivateProfileChanges() }
                        .catch {
                            Logger.logError(
                                TAG, ChainedException(
                                    "reactToAuthStatusChanges AuthFeature failed, documents not updating",
                                    it
                                )
                            )
                        }
                        .collect()
                }
                launch {
                    auth.AuthFeature.profileFlow
                        .catch {
                            Logger.logError(
                                TAG, ChainedException(
                                    "reactToAuthStatusChanges AuthFeature failed, remote config wont force fetch",
                                    it
                                )
                            )
                        }
                        .collect()
                }

                // Runs straight after both children are launched rather than when they finish,
                // because launch returns without waiting.
                setInitialised(true)
            }
        } else {
            Logger.logTaggedDetail(TAG, "AuthFeature already initialised")
        }
    }

    private const val TAG = "AuthFeature"
}
