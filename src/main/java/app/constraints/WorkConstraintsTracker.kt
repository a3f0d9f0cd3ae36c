package app.constraints

import a6.k_2

/**
 * Computed once at file initialization; internal, so visible module-wide.
 */
internal val tag: String = k_2.i("WorkConstraintsTracker")
