package app.mentions2

import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.yield
import kotlin.coroutines.coroutineContext

// Suggestion lookups register their job as the priority task; single username checks wait for it to finish.
class UsernameRequestsSynchronizer {
    private var priorityTask: Job? = null

    /**
     * Yielding lets other started coroutines run first, so a suggestion lookup can register
     * itself.
     */
    suspend fun awaitPriorityIdle() = yield()

    suspend fun startPriorityTask() {
        priorityTask = coroutineContext.job
    }

    suspend fun waitForPriorityTask() {
        awaitPriorityIdle()
        // Returns at once if no task was ever registered or the task has already finished.
        priorityTask?.join() ?: run { }
    }
}
