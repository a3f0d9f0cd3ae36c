package app.constraints

import androidx.work.impl.model.WorkSpec as u_2

internal interface ConstraintsTracker {
    /**
     * Takes an Iterable, so any collection works, not only lists.
     */
    fun trackConstraints(workSpecs: Iterable<u_2>)
    fun reset()
}
