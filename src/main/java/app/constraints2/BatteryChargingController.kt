package app.constraints2

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

class BatteryChargingController constructor(
    tracker: androidx.work.impl.constraints.trackers.ConstraintTracker<androidx.work.impl.constraints.NetworkState>
) : ConstraintController<androidx.work.impl.constraints.NetworkState>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * From API 26 on, the network state also has to pass a second check.
     */
    override fun isConstrained(value: androidx.work.impl.constraints.NetworkState): Boolean {
        // On API 26 and above both isConnected and isValidated must be true; below, only isConnected.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            !value.isConnected || !value.isValidated
        } else {
            !value.isConnected
        }
    }
}
