package app.constraints2

import androidx.work.impl.model.WorkSpec

class BatteryNotLowController constructor(
    tracker: e6.c_2
) : ConstraintController<Boolean>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.f()
    }

    /**
     * A false value from the tracker means the constraint is not met.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return invert(value)
    }

    fun invert(value: Boolean) = !value
}
