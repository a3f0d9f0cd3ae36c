package app.constraints

import f6.u_2

internal interface ConstraintsTracker {
    /**
     * Takes an Iterable, so any collection works, not only lists.
     */
    fun trackConstraints(workSpecs: Iterable<u_2>)
    fun reset()
}
