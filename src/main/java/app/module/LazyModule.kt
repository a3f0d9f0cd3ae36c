/*
 * Base for modules whose properties, declared with this class's lazy, are recorded so that all of
 * them can be forced at once on a background task.
 */
package app.module

import com.bugsnag.android.internal.BackgroundTaskService
import com.bugsnag.android.internal.TaskType

abstract class LazyModule {
    private val initializers = mutableListOf<Lazy<*>>()

    fun <T> lazy(initializer: () -> T) = kotlin.lazy(initializer).apply {
        initializers.add(this)
    }

    fun runOnBackground(bgTaskService: BackgroundTaskService, taskType: TaskType) {
        // Waits on the submitted task, so every recorded value is built on return; any submission
        // or initializer failure is dropped silently.
        runCatching {
            bgTaskService.submitTask(
                taskType, Runnable {
                    initializers.forEach { it.value }
                }).get()
        }
    }
}
