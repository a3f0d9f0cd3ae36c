/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * failure. A task that is already complete is answered at once without suspending. A pending task
 * gets a completion listener run through DirectExecutor, on the thread that completes the task.
 */
package tasks.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task

/**
 * Passes no token source, so cancelling the caller does not cancel the task.
 */
public suspend fun <T> Task<T>.await(): T {
  return awaitWithCancellation(this, null)
}

private suspend fun <T> awaitWithCancellation(task: Task<T>, cancellationTokenSource: CancellationTokenSource?): T {
  if (task.isComplete) {
    val exception = task.exception
    if (exception != null) {
      throw exception
    }

    if (task.isCanceled) {
      throw CancellationException("Task $task was cancelled normally.")
    }

    return task.result
  } else {
    return suspendCancellableCoroutine { cont ->
      task.addOnCompleteListener(DirectExecutor) listener@{ resolvedTask ->
        val exception = resolvedTask.exception
        if (exception == null) {
          if (resolvedTask.isCanceled) {
            // A cancelled task cancels the continuation, so the awaiting caller gets a
            // CancellationException.
            cont.cancel()
          } else {
            cont.resume(resolvedTask.result)
          }
        } else {
          cont.resumeWithException(exception)
        }
      }
      if (cancellationTokenSource != null) {
        cont.invokeOnCancellation {
          cancellationTokenSource.cancel()
        }
      }
    }
  }
}
