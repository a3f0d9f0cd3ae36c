package app.constraints

import androidx.work.impl.model.WorkSpec as u_2

/**
 * Both methods receive u_2 lists, split by whether constraints hold.
 */
internal interface WorkConstraintsCallback {
    fun onConstraintsMet(workSpecs: List<u_2>)
    fun onConstraintsNotMet(workSpecs: List<u_2>)
}
