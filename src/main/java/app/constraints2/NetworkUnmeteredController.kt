package app.constraints2

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

/**
 * A [ConstraintController] for work that requires an unmetered network.
 */
class NetworkUnmeteredController constructor(
    tracker: e6.h_2<c6.b_2>
) : ConstraintController<c6.b_2>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED matches only on API 30 and above; && binds tighter than ||.
        return (type == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: c6.b_2): Boolean {
        // Constrained when a() is false or b() is true.
        return !value.a() || value.b()
    }
}
