/*
 * Decides on each initialize call whether cast can be used and creates the shared CastContext only
 * when it can. isCastEnabled then reports the outcome. Any exception raised while creating the
 * context switches the flag off again and is logged as a warning instead of being thrown.
 */
package cast.support

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import logging.Logger

object CastInitializerImpl : CastInitializer {
    private val logTag = javaClass.simpleName
    /**
     * Written only by initialize, so reads made before the first initialize call return false.
     */
    private var castEnabled = false
    override val isCastEnabled: Boolean
        get() = castEnabled

    override fun initialize(context: Context) {
        val isPlayServicesAvailable =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        val isTV: Boolean = isAndroidTv(context)
        // Cast stays off on Android TV and whenever Play services is not available, so CastContext.f is
        // never reached there.
        castEnabled = isPlayServicesAvailable && !isTV
        try {
            if (castEnabled) {
                CastContext.getSharedInstance(context)
            }
        } catch (exception: Exception) {
            castEnabled = false
            Logger.logWarningException(logTag, exception, "Failed to initialize cast.")
        }
    }
}
