/*
 * Log tag built with the WorkManager logger prefix for constraint tracking.
 */
package app.constraints

import androidx.work.Logger

internal val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
