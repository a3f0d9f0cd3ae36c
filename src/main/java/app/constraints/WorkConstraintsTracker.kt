package app.constraints

import androidx.work.Logger as k_2

/**
 * Computed once at file initialization; internal, so visible module-wide.
 */
internal val tag: String = k_2.tagWithPrefix("WorkConstraintsTracker")
