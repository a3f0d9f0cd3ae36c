package tasks.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import rl.b_2
import rl.l_2

public suspend fun <T> l_2<T>.await(): T {
  return awaitWithCancellation(this, null)
}

private suspend fun <T> awaitWithCancellation(task: l_2<T>, cancellationTokenSource: b_2?): T {
  // A completed task is answered without suspending; failure is checked before cancellation.
  if (task.p()) {
    val exception = task.l()
    if (exception != null) {
      throw exception
    }

    if (task.o()) {
      throw CancellationException("Task $task was cancelled normally.")
    }

    return task.m()
  } else {
    return suspendCancellableCoroutine { cont ->
      task.c(DirectExecutor) listener@{ resolvedTask ->
        val exception = resolvedTask.l()
        if (exception == null) {
          if (resolvedTask.o()) {
            cont.cancel()
          } else {
            cont.resume(resolvedTask.m())
          }
        } else {
          cont.resumeWithException(exception)
        }
      }
      // Coroutine cancellation reaches the task only with a token source; await() passes none.
      if (cancellationTokenSource != null) {
        cont.invokeOnCancellation {
          cancellationTokenSource.a()
        }
      }
    }
  }
}
