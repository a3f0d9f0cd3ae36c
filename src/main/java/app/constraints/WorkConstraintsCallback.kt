package app.constraints

import androidx.work.impl.model.WorkSpec

/**
 * Both methods receive WorkSpec lists, split by whether constraints hold.
 */
internal interface WorkConstraintsCallback {
    fun onConstraintsMet(workSpecs: List<WorkSpec>)
    fun onConstraintsNotMet(workSpecs: List<WorkSpec>)
}
