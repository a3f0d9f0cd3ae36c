/*
 * Interface for starting constraint tracking on given work specs and resetting it.
 */
package app.constraints

import androidx.work.impl.model.WorkSpec

internal interface ConstraintsTracker {
    fun trackConstraints(workSpecs: Iterable<WorkSpec>)
    fun reset()
}
