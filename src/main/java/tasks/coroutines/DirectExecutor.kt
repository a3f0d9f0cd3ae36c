/*
 * Executor that runs each task at once on the calling thread.
 */
package tasks.coroutines

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
  override fun execute(runnable: Runnable) {
    runnable.run()
  }
}
