package app.constraints2

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

class BatteryChargingController constructor(
    tracker: e6.h_2<c6.b_2>
) : ConstraintController<c6.b_2>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * From API 26 on, the network state also has to pass a second check.
     */
    override fun isConstrained(value: c6.b_2): Boolean {
        // On API 26 and above both a() and d() must be true; below, only a().
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            !value.a() || !value.d()
        } else {
            !value.a()
        }
    }
}
