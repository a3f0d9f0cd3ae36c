package app.constraints

import f6.u_2

/**
 * Both methods receive u_2 lists, split by whether constraints hold.
 */
internal interface WorkConstraintsCallback {
    fun onConstraintsMet(workSpecs: List<u_2>)
    fun onConstraintsNotMet(workSpecs: List<u_2>)
}
