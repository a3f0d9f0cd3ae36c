/*
 * Decides whether the tracked network state blocks work that asks for an unmetered network, and
 * which work that is.
 */
package app.constraints2

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

/**
 * A [ConstraintController] for work that requires an unmetered network.
 */
class NetworkUnmeteredController constructor(
    tracker: androidx.work.impl.constraints.trackers.ConstraintTracker<androidx.work.impl.constraints.NetworkState>
) : ConstraintController<androidx.work.impl.constraints.NetworkState>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        // Since && binds tighter than ||, TEMPORARILY_UNMETERED matches only on
        // Build.VERSION_CODES.R and above, while UNMETERED matches on every API level.
        return (type == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: androidx.work.impl.constraints.NetworkState): Boolean {
        // Constrained when not connected or metered.
        return !value.isConnected || value.isMetered
    }
}
