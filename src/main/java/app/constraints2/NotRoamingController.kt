package app.constraints2

import androidx.work.impl.model.WorkSpec

class NotRoamingController constructor(
    tracker: e6.h_2<Boolean>
) : ConstraintController<Boolean>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.g()
    }

    /**
     * A false value from the tracker means the constraint is not met.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return invert(value)
    }

    fun invert(value: Boolean) = !value
}
