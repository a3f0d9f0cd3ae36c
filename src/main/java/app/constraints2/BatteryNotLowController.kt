/*
 * Decides whether work that asks for a battery that is not low is blocked: a tracked value of
 * false means constrained, and true means free.
 */
package app.constraints2

import androidx.work.impl.model.WorkSpec

class BatteryNotLowController constructor(
    tracker: androidx.work.impl.constraints.trackers.BatteryNotLowTracker
) : ConstraintController<Boolean>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow()
    }

    override fun isConstrained(value: Boolean): Boolean {
        return invert(value)
    }

    fun invert(value: Boolean) = !value
}
