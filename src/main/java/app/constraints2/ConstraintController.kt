package app.constraints2

import androidx.work.impl.model.WorkSpec

/** Tracks a single constraint. */
abstract class ConstraintController<T> constructor(
    private val mTracker: androidx.work.impl.constraints.trackers.ConstraintTracker<T>
) : androidx.work.impl.constraints.ConstraintListener<T> {

    /**
     * Stays null until the tracker first reports a value; while null, listeners are told
     * constraints are not met.
     */
    private var mCurrentValue: T? = null
    private var mListener: ConstraintListener? = null
    private val mMatchingWorkSpecs = mutableListOf<WorkSpec>()
    /**
     * Holds the ids of mMatchingWorkSpecs so isWorkSpecConstrained can check by id.
     */
    private val mMatchingWorkSpecIds =  mutableListOf<String>()

    /** Returns `true` if the [ConstraintController] imposes a constraint on a [WorkSpec]. */
    abstract fun matchesConstraint(workSpec: WorkSpec): Boolean

    abstract fun isConstrained(value: T): Boolean

    /**
     * Tracker callback: stores the value and re-notifies the current listener with it.
     */
    override fun onConstraintChanged(newValue: T) {
        mCurrentValue = newValue
        notifyListener(mListener, mCurrentValue)
    }

    /**
     * Returns `true` if the [WorkSpec] is affected by its constraints.
     *
     * @param workSpecId The [WorkSpec] `id`.
     * @return `true` if the [WorkSpec] is affected by its [Constraints].
     */
    fun isWorkSpecConstrained(workSpecId: String) =
        mCurrentValue?.let { isConstrained(it) && mMatchingWorkSpecIds.contains(workSpecId) } ?: false

    /**
     * Replaces the newly tracked [WorkSpec] with the new list.
     *
     * @param workSpecs The list of [WorkSpec], that need to be tracked.
     */
    fun replaceTrackedWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        // Both lists are rebuilt from scratch, so work not passed in this call is dropped.
        mMatchingWorkSpecs.clear()
        mMatchingWorkSpecIds.clear()

        for (workSpec in workSpecs) {
            if (matchesConstraint(workSpec)) {
                mMatchingWorkSpecs.add(workSpec)
            }
        }

        for(workSpec in mMatchingWorkSpecs) {
            mMatchingWorkSpecIds.add(workSpec.id)
        }

        // With nothing matched the tracker drops this listener; otherwise it adds it.
        if (mMatchingWorkSpecs.isEmpty()) {
            mTracker.removeListener(this)
        } else {
            mTracker.addListener(this)
        }

        // Pushes the current state to the listener for the new set at once.
        notifyListener(mListener, mCurrentValue)
    }

    /** Resets this [ConstraintController] so that it tracks no [WorkSpec]'s. */
    fun reset() {
        // removeListener is called only when something was tracked, so repeated resets skip it.
        if (mMatchingWorkSpecs.isNotEmpty()) {
            mMatchingWorkSpecs.clear()
            mMatchingWorkSpecIds.clear()
            mTracker.removeListener(this)
        }
    }

    fun setListener(listener: ConstraintListener?) {
        // Identity check: setting the same listener again does not trigger another notification.
        if (mListener !== listener) {
            mListener = listener
            notifyListener(listener, mCurrentValue)
        }
    }

    private fun notifyListener(
        listener: ConstraintListener?,
        currentValue: T?
    ) {
        // No callbacks while nothing is tracked or no listener is set.
        if (mMatchingWorkSpecs.isEmpty() || listener == null) {
            return
        }

        // An unknown value counts as not met.
        if (currentValue == null || isConstrained(currentValue)) {
            listener.onConstraintsNotMet(mMatchingWorkSpecs)
        } else {
            listener.onConstraintsMet(mMatchingWorkSpecs)
        }
    }

    /**
     * Callbacks for when [WorkSpec]'s have their constraints met/not met.
     */
    interface ConstraintListener {
        /**
         * Callback that signals that constraints are met for [WorkSpec].
         *
         * @param workSpecs The [WorkSpec]'s whose constraints are met.
         */
        fun onConstraintsMet(workSpecs: List<WorkSpec>)

        /**
         * Callback that signals that constraints are not met for [WorkSpec].
         *
         * @param workSpecs The [WorkSpec]'s whose constraints are not met.
         */
        fun onConstraintsNotMet(workSpecs: List<WorkSpec>)
    }
}
