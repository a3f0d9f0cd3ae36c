/*
 * Decides whether work that asks for storage that is not low is blocked: a tracked value of false
 * means constrained, and true means free.
 */
package app.constraints2

import androidx.work.impl.model.WorkSpec

class StorageNotLowController constructor(
    tracker: androidx.work.impl.constraints.trackers.ConstraintTracker<Boolean>
) : ConstraintController<Boolean>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    override fun isConstrained(value: Boolean): Boolean {
        return invert(value)
    }

    fun invert(value: Boolean) = !value
}
