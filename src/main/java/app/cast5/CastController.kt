/*
 * Points Cast at a receiver app chosen from remote config, once the shared CastContext exists.
 */
package app.cast5

import android.content.Context
import app.cast3.CastContextException
import app.cast3.CastContextHolder
import app.destination.Destination
import app.receiver.ReceiverDestinationFactory
import com.google.android.gms.cast.framework.CastContext
import config.remote.RemoteConfigReader

class CastController(
    private val remoteConfigReader: RemoteConfigReader
) {

    /**
     * Read from remote config on first use, then cached for this controller's lifetime.
     */
    private val receiverId by lazy {
        remoteConfigReader.getString(ReceiverIdKey)
    }

    private val uatEnabled by lazy {
        remoteConfigReader.getBoolean(UatEnabledKey)
    }

    fun initCast(context: Context) {
        CastContextHolder.runOrReport(
            ::CastContextException
        ) {
            val castContext = CastContext.getSharedInstance(context)

            // The app ID from the Cast options is passed to the factory as its default app ID.
            val defaultReceiverAppId = castContext.castOptions.receiverApplicationId

            val destination = ReceiverDestinationFactory(
                defaultAppId = defaultReceiverAppId
            ).create(
                uatEnabled = uatEnabled,
                uatReceiverId = receiverId
            )

            // Only a Receiver destination changes the app ID; any other destination leaves the
            // configured one in place.
            when (destination) {
                is Destination.Receiver -> castContext.setReceiverApplicationId(destination.receiverId)
                else -> Unit
            }
        }
    }

    /**
     * Remote config keys for the UAT flag and the receiver ID.
     */
    companion object {
        const val UatEnabledKey: String = "isChromecastUATEnabled"
        const val ReceiverIdKey: String = "chromecastUATReceiverId"
    }
}
